// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum;

public class MultiModeActivatorBean {
    public String address;
    public Object bleActive;
    public String devId;
    public ThingDeviceBlueActiveTypeEnum deviceType;
    public int flag;
    public long homeId;
    public String mac;
    public long phase1Timeout;
    public String productId;
    public String pwd;
    public String ssid;
    public long timeout;
    public String token;
    public String uuid;
}
