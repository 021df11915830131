/*
 * Stands in for the AILink BLE SDK (com.github.elinkthings:AILinkSDK, com.pingwang.bluetoothlib), which Maven
 * Central does not serve. Told of a device's battery.
 */
package com.pingwang.bluetoothlib.listener;

public interface OnMcuParameterListener {
    default void onMcuBatteryStatus(int status, int battery) {
    }
}
