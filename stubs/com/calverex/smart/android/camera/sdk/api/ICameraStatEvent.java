// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

public interface ICameraStatEvent {
    public default void sendCameraLog(String p0, Object p1) {
    }
    public default void setEnabled(boolean p0) {
    }
}
