// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context p0, float p1) {
        return 0;
    }
    public static int dip2px(Context p0, int p1) {
        return 0;
    }
}
