// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum;

public class BleActivatorBean {
    public Object address;
    public ThingDeviceBlueActiveTypeEnum deviceType;
    public Object homeId;
    public boolean isShare;
    public Object productId;
    public int timeout;
    public String uuid;
    public BleActivatorBean() {
    }
    public BleActivatorBean(Object p0) {
    }
}
