// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

public interface CloudStatusBean {
    public default int getStatus() {
        return 0;
    }
    public default String getKey() {
        return null;
    }
}
