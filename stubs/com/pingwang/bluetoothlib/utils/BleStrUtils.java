/*
 * Stands in for the AILink BLE SDK (com.github.elinkthings:AILinkSDK, com.pingwang.bluetoothlib), which Maven
 * Central does not serve. Byte helpers.
 */
package com.pingwang.bluetoothlib.utils;

public class BleStrUtils {
    /** The bytes as upper-case hex pairs separated by spaces, e.g. "0A FF". */
    public static String byte2HexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
