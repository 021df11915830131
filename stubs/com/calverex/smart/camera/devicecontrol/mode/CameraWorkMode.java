// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public class CameraWorkMode {
    public static String CONTINUOUS = "CONTINUOUS";
    public static String LOW_POWER = "LOW_POWER";
}
