// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.utils;

public class PercentUtil {
    public static Object valueToPercent(Integer p0, int p1, int p2) {
        return null;
    }
    public static Object valueToPercentFromOne(Integer p0, int p1, int p2) {
        return null;
    }
}
