package com.dravafen.baby.utils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Builds the frames of the station's Bluetooth set-up protocol as hex strings. A frame is the
 * start flag, the command (the type, e.g. "A1" for the Wi-Fi name), the sequence number, the
 * content length, the content and a checksum (the low byte of the sum of command, sequence
 * number, length and content). The station answers in the same layout, which PDataManager reads.
 */
public class PUtils {

    private static final String FLAG = "AA";
    private static final String SN = "00";
    private static final String HAND_SHAKE = "A0";

    /**
     * The handshake frame, whose content is the device name as hex (colons already removed).
     */
    public static String getHandShakePack(String deviceName) {
        return pack(HAND_SHAKE, deviceName);
    }

    /**
     * A frame of the given type carrying the text's UTF-8 bytes.
     */
    public static String getPackByType(String content, String type) {
        return pack(type, toHex(content.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * A frame of the given type carrying a number (a port) as two bytes, low byte first.
     */
    public static String getPackContentByLow(String number, String type) {
        int value = Integer.parseInt(number.trim());
        return pack(type, toHex(new byte[]{(byte) (value & 0xff), (byte) ((value >> 8) & 0xff)}));
    }

    public static byte[] hexStrToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    private static String pack(String type, String contentHex) {
        String body = type + SN + String.format(Locale.ROOT, "%02X", (contentHex.length() / 2) & 0xff) + contentHex;
        int sum = 0;
        for (byte b : hexStrToBytes(body)) {
            sum += b & 0xff;
        }
        return FLAG + body + String.format(Locale.ROOT, "%02X", sum & 0xff);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02X", b & 0xff));
        }
        return sb.toString();
    }
}
