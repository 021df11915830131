/*
 * Stands in for the AILink BLE SDK (com.github.elinkthings:AILinkSDK, com.pingwang.bluetoothlib), which Maven
 * Central does not serve. The service UUID the AILink devices advertise.
 */
package com.pingwang.bluetoothlib.config;

import java.util.UUID;

public class BleConfig {
    public static final UUID UUID_SERVER_AILINK = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB");
}
