// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.sdk.os;

import com.calverex.smart.sdk.bean.DeviceBean;

public class ThingOSDevice {
    public static DeviceBean getDeviceBean(String p0) {
        return null;
    }
}
