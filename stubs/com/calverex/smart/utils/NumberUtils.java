// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

public class NumberUtils {
    public static int toInt(String p0, int p1) {
        return 0;
    }
    public static float toFloat(String p0, int p1) {
        return 0f;
    }
    public static Object toDouble(String p0, double p1) {
        return null;
    }
    public static long toLong(String p0) {
        return 0L;
    }
}
