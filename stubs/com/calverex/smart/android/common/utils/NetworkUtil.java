// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.common.utils;

import android.app.Activity;
import android.content.Context;

public class NetworkUtil {
    public static boolean networkAvailable(Activity p0) {
        return false;
    }
    public static String getNetConnType(Object p0) {
        return null;
    }
    public static boolean networkAvailable(Context p0) {
        return false;
    }
    public static boolean isMobile(Object p0) {
        return false;
    }
}
