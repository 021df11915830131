// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

public class CameraStatus {
    public boolean isConnected;
    private boolean isDoingConnect;
    private boolean isPreview;
    public boolean isRequestPreview;
    public boolean isDoingConnect() {
        return isDoingConnect;
    }
    public boolean isPreview() {
        return isPreview;
    }
}
