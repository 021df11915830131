// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum;
import java.util.List;

/**
 * A device a scan found: its id, name and icon, the scans that saw it and the ways it can be
 * activated (both lists grow when another scan sees it too).
 */
public class ThingActivatorScanDeviceBean {
    public String uniqueId;
    public String name;
    public String icon;
    public List<ThingActivatorScanType> scanDeviceTypeList;
    public List<ThingDeviceActiveModeEnum> supprotActivatorTypeList;
    public String productId;
    public ThingDeviceBlueActiveTypeEnum deviceType;

    public ThingActivatorScanDeviceBean(String uniqueId, String name, String icon,
            List<ThingActivatorScanType> scanDeviceTypeList,
            List<ThingDeviceActiveModeEnum> supprotActivatorTypeList, String productId,
            ThingDeviceBlueActiveTypeEnum deviceType) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.icon = icon;
        this.scanDeviceTypeList = scanDeviceTypeList;
        this.supprotActivatorTypeList = supprotActivatorTypeList;
        this.productId = productId;
        this.deviceType = deviceType;
    }
    public ThingActivatorScanDeviceBean(String uniqueId, String name, String icon,
            List<ThingActivatorScanType> scanDeviceTypeList,
            List<ThingDeviceActiveModeEnum> supprotActivatorTypeList, String productId) {
        this(uniqueId, name, icon, scanDeviceTypeList, supprotActivatorTypeList, productId, null);
    }
    public ThingActivatorScanDeviceBean(String uniqueId, String name, String icon,
            List<ThingActivatorScanType> scanDeviceTypeList,
            List<ThingDeviceActiveModeEnum> supprotActivatorTypeList) {
        this(uniqueId, name, icon, scanDeviceTypeList, supprotActivatorTypeList, null, null);
    }
}
