// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum;

public class ThingMatterDiscovery {
    public ThingDeviceBlueActiveTypeEnum deviceType;
    public String iconUrlStr;
    public SetupPayload payload;
    public String productName;
}
