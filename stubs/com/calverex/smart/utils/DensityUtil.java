// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

import android.content.Context;

public class DensityUtil {
    public static Object dip2px(Context p0, float p1) {
        return null;
    }
    public static Object dip2px(Context p0, int p1) {
        return null;
    }
}
