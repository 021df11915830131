// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.callback;

public interface OnDeviceChangedListener {
    public default void onDeviceInfoUpdate() {
    }
    public default void onDeviceDpUpdate(String p0) {
    }
    public default void onDeviceStatusChanged(boolean p0) {
    }
    public default void onDeviceNetworkStatusChanged(boolean p0) {
    }
    public default void onDeviceRemoved() {
    }
}
