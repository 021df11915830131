// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum;
import com.calverex.smart.android.ble.api.ScanDeviceBean;

public class ThingDiscoverDeviceData {
    public String deviceIcon;
    public String deviceName;
    public ThingDeviceBlueActiveTypeEnum deviceType;
    public ScanDeviceBean scanDeviceBean;
    public String uniqueId;
}
