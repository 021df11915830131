/*
 * Stands in for the AILink BLE SDK (com.github.elinkthings:AILinkSDK, com.pingwang.bluetoothlib), which Maven
 * Central does not serve. Told how scans and connections go.
 */
package com.pingwang.bluetoothlib.listener;

import com.pingwang.bluetoothlib.bean.BleValueBean;

public interface OnCallbackBle {
    default void onStartScan() {
    }

    default void onScanning(BleValueBean data) {
    }

    default void onScanTimeOut() {
    }

    /** The scan failed; another may start after time ms. */
    default void onScanErr(long time) {
    }

    default void onConnecting(String mac) {
    }

    default void onDisConnected(String mac, int code) {
    }

    default void onServicesDiscovered(String mac) {
    }

    default void bleOpen() {
    }

    default void bleClose() {
    }
}
