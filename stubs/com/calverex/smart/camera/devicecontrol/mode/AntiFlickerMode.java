// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public class AntiFlickerMode {
    public static String CLOSE = "CLOSE";
    public static String HZ50 = "HZ50";
    public static String HZ60 = "HZ60";
}
