// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.api;

public interface ScanDeviceBean {
    Object getAddress();
    Object getDeviceType();
    Object getUuid();
    Object getProductId();
    Object getFlag();
}
