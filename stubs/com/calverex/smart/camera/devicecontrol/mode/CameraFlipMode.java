// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public interface CameraFlipMode {
    String CLOSE = "CLOSE";
    String HORIZONTAL = "HORIZONTAL";
    String ROTATE180 = "ROTATE180";
    String ROTATE270 = "ROTATE270";
    String ROTATE90 = "ROTATE90";
    String VERTICAL = "VERTICAL";
    Object getDpValue();
    public static Object parse(String p0) {
        return null;
    }
}
