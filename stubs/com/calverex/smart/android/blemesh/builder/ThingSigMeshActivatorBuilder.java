// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.blemesh.builder;

public class ThingSigMeshActivatorBuilder {
    public void setSearchDeviceBeans(Object p0) {
    }
}
