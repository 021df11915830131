// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.blemesh.builder;

public class ThingBlueMeshActivatorBuilder {
    public void setWifiSsid(Object p0) {
    }
    public void setSearchDeviceBeans(Object p0) {
    }
}
