// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

public interface ICameraStatEvent {
    void sendCameraLog(String p0, Object p1);
}
