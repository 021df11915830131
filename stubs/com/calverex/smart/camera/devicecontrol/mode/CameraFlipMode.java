// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public enum CameraFlipMode {
    CLOSE, HORIZONTAL, ROTATE180, ROTATE270, ROTATE90, VERTICAL;
    public boolean getDpValue() {
        return false;
    }
    public static CameraFlipMode parse(String p0) {
        return null;
    }
}
