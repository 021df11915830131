// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.log;

public class ThingCameraL {
    public static void i(Object p0, String p1, String p2, String p3, String p4) {
    }
    public static void i(Object p0, String p1, String p2, String p3) {
    }
}
