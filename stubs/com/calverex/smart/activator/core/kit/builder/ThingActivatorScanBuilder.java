// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.builder;

public class ThingActivatorScanBuilder {
    public Object scanTypeList;
    public void setScanTypeList(Object p0) {
    }
    public void setBlueScanDeviceTypeList(Object p0) {
    }
}
