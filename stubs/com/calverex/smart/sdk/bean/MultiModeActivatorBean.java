// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum;

public class MultiModeActivatorBean {
    public Object address;
    public Object bleActive;
    public String devId;
    public ThingDeviceBlueActiveTypeEnum deviceType;
    public Object flag;
    public String homeId;
    public String mac;
    public int phase1Timeout;
    public String productId;
    public String pwd;
    public String ssid;
    public int timeout;
    public String token;
    public String uuid;
}
