// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public class CameraFocus {
    public static String ENLARGE = "ENLARGE";
    public static String SHRINK = "SHRINK";
    public Object getDpValue() {
        return null;
    }
}
