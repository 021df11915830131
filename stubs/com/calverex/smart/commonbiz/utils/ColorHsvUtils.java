// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.utils;

public class ColorHsvUtils {
    public static Object stringToHSV(String p0) {
        return null;
    }
    public static Object rgbHSVToHSV(String p0) {
        return null;
    }
    public static Object hsvToRGBHSV(Object p0, Object p1) {
        return null;
    }
    public static Object hsvToString(Object p0) {
        return null;
    }
}
