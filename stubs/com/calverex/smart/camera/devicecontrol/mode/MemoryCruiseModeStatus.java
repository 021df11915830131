// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public class MemoryCruiseModeStatus {
    public static String STATUS_FULL_CURISE = "STATUS_FULL_CURISE";
    public static String STATUS_MEMORY_CURISE = "STATUS_MEMORY_CURISE";
}
