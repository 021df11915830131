// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public class VideoLayoutMode {
    public static String ALL = "ALL";
    public static String FULL = "FULL";
    public static String ZOOM = "ZOOM";
    public String getDpValue() {
        return null;
    }
}
