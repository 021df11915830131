// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// The P2P state of a camera. No camera connects through the stand-in, so it stays unconnected.
package com.calverex.smart.android.camera.sdk.bean;

public class CameraStatus {
    private boolean isConnected;
    private boolean isDoingConnect;
    private boolean isPreview;
    private boolean isRequestPreview;
    public boolean isConnected() {
        return isConnected;
    }
    public boolean isDoingConnect() {
        return isDoingConnect;
    }
    public boolean isPreview() {
        return isPreview;
    }
    public boolean isRequestPreview() {
        return isRequestPreview;
    }
}
