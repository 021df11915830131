// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public class PTZDirection {
    public static String CALIBRATING = "CALIBRATING";
    public static String DOWN = "DOWN";
    public static String LEFT = "LEFT";
    public static String RIGHT = "RIGHT";
    public static String ROTATE = "ROTATE";
    public static String UP = "UP";
    public Object getDpValue() {
        return null;
    }
    public static Object parseDirectionFromString(int p0) {
        return null;
    }
}
