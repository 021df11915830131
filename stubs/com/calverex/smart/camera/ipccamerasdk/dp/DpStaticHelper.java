// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.dp;

public class DpStaticHelper {
    public static <T> T getCurrentValue(String p0, String p1, Class<T> p2) {
        return null;
    }
    public static boolean isDPSupport(String p0, String p1) {
        return false;
    }
}
