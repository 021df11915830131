// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.mode;

public class MemoryTimeCruiseMode {
    public static String ALL_DAY = "ALL_DAY";
    public static String SCHEDULE = "SCHEDULE";
}
