// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public enum PTZDirection {
    DOWN, LEFT, RIGHT, UP;
    public static String CALIBRATING = "CALIBRATING";
    public static String ROTATE = "ROTATE";
    public boolean getDpValue() {
        return false;
    }
    public static Object parseDirectionFromString(int p0) {
        return null;
    }
}
