// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.common.utils;

public class ThingUtil {
    public static void setAppForeground(boolean p0) {
    }
    public static String getLang(Object p0) {
        return null;
    }
}
