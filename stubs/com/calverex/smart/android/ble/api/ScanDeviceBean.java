// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.api;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum;

public interface ScanDeviceBean {
    public default String getAddress() {
        return null;
    }
    public default String getMac() {
        return null;
    }
    public default String getData() {
        return null;
    }
    public default ThingDeviceBlueActiveTypeEnum getDeviceType() {
        return null;
    }
    public default String getUuid() {
        return null;
    }
    public default String getProductId() {
        return null;
    }
    public default int getFlag() {
        return 0;
    }
}
