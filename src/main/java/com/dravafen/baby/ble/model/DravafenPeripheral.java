/*
 * Holds one BLE device: the flipble Peripheral fixed at construction, scan-time details set only
 * by the six-argument constructor, and GATT services and version strings filled in later through
 * setters. CommandFactory reads getPeripheral and getPrimaryService, so the primary service has to
 * be set before any command is built.
 */
package com.dravafen.baby.ble.model;

import android.bluetooth.BluetoothGattService;

import cn.bingerz.flipble.peripheral.Peripheral;

public class DravafenPeripheral {

    private final Peripheral peripheral;

    /**
     * Null until setPrimaryService is called; CommandFactory dereferences it without a check.
     */
    private BluetoothGattService primaryService;
    private BluetoothGattService deviceInfoService;

    /**
     * Stay null until their setters are called.
     */
    private String firmwareVersion;
    private String hardwareVersion;

    public DravafenPeripheral(Peripheral peripheral) {
        super();
        this.peripheral = peripheral;
    }

    /**
     * A device seen in a scan advertisement, before any connection: its name, mac, the uuid from
     * its service data, tx power and signal strength.
     */
    public DravafenPeripheral(Peripheral peripheral, String name, String mac, String uuid, int txPower, int rssi) {
        this(peripheral);
        this.name = name;
        this.mac = mac;
        this.uuid = uuid;
        this.txPower = txPower;
        this.rssi = rssi;
    }

    /**
     * Only the scan constructor assigns these; the one-argument constructor leaves them null or
     * zero, and name and txPower have no getter.
     */
    private String name;
    private String mac;
    private String uuid;
    private int txPower;
    private int rssi;

    public String getMac() {
        return mac;
    }

    public String getUuid() {
        return uuid;
    }

    public int getRssi() {
        return rssi;
    }

    public Peripheral getPeripheral() {
        return peripheral;
    }

    public BluetoothGattService getPrimaryService() {
        return primaryService;
    }

    public void setPrimaryService(BluetoothGattService primaryService) {
        this.primaryService = primaryService;
    }

    public BluetoothGattService getDeviceInfoService() {
        return deviceInfoService;
    }

    public void setDeviceInfoService(BluetoothGattService deviceInfoService) {
        this.deviceInfoService = deviceInfoService;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }
}
