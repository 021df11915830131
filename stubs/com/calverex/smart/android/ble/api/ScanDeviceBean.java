// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.api;

public interface ScanDeviceBean {
    public default Object getAddress() {
        return null;
    }
    public default Object getDeviceType() {
        return null;
    }
    public default String getUuid() {
        return null;
    }
    public default String getProductId() {
        return null;
    }
    public default Object getFlag() {
        return null;
    }
}
