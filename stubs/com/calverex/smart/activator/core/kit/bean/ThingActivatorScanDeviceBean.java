// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

public class ThingActivatorScanDeviceBean {
    public Object scanDeviceTypeList;
    public Object supprotActivatorTypeList;
    public String uniqueId;
    public ThingActivatorScanDeviceBean() {
    }
    public ThingActivatorScanDeviceBean(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
    }
    public ThingActivatorScanDeviceBean(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }
}
