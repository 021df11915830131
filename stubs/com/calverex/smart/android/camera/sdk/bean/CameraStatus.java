// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

public class CameraStatus {
    public boolean isDoingConnect() {
        return false;
    }
    public boolean isPreview() {
        return false;
    }
}
