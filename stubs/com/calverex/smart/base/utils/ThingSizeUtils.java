// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.base.utils;

import android.content.Context;

public class ThingSizeUtils {
    /** dp to pixels on the screen of the given context, rounded. */
    public static int dip2px(Context p0, int p1) {
        return (int) (p1 * p0.getResources().getDisplayMetrics().density + 0.5f);
    }
}
