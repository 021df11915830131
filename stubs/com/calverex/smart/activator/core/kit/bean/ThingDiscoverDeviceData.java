// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

public class ThingDiscoverDeviceData {
    public String deviceIcon;
    public String deviceName;
    public int deviceType;
    public Object scanDeviceBean;
    public String uniqueId;
}
