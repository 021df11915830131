/*
 * Stands in for the AILink BLE SDK (com.github.elinkthings:AILinkSDK, com.pingwang.bluetoothlib), which Maven
 * Central does not serve. A device found by a scan.
 */
package com.pingwang.bluetoothlib.bean;

public class BleValueBean {
    private final String mac;
    private final String name;
    private final boolean broadcastModule;

    public BleValueBean(String mac, String name, boolean broadcastModule) {
        this.mac = mac;
        this.name = name;
        this.broadcastModule = broadcastModule;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public boolean isBroadcastModule() {
        return broadcastModule;
    }
}
