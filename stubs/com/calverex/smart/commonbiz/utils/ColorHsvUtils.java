// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.utils;

public class ColorHsvUtils {
    public static float[] stringToHSV(String p0) {
        return null;
    }
    public static float[] rgbHSVToHSV(String p0) {
        return null;
    }
    public static String hsvToRGBHSV(Object p0, Object p1) {
        return null;
    }
    public static String hsvToString(Object p0, Object p1) {
        return null;
    }
}
