// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public class PIRMode {
    public static String CLOSE = "CLOSE";
    public static String HIGH = "HIGH";
    public static String LOW = "LOW";
    public static String MID = "MID";
    public static String OPEN = "OPEN";
}
