// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public class MemoryCruiseMode {
    public static String FULL_CURISE = "FULL_CURISE";
    public static String MEMORY_CURISE = "MEMORY_CURISE";
}
