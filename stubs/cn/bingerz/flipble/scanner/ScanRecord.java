/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. What one advertisement of a scanned device says.
 */
package cn.bingerz.flipble.scanner;

import android.os.ParcelUuid;

import java.util.Map;

public class ScanRecord {
    private final String deviceName;
    private final String deviceMac;
    private final int rssi;
    private final int txPower;
    private final Map<ParcelUuid, byte[]> serviceData;

    public ScanRecord(String deviceName, String deviceMac, int rssi, int txPower,
            Map<ParcelUuid, byte[]> serviceData) {
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.rssi = rssi;
        this.txPower = txPower;
        this.serviceData = serviceData;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public int getRssi() {
        return rssi;
    }

    public int getTxPower() {
        return txPower;
    }

    /** The service data of the advertisement, by service UUID. */
    public Map<ParcelUuid, byte[]> getServiceData() {
        return serviceData;
    }
}
