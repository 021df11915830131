// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.base.utils;

import android.content.Context;

public class ThingSizeUtils {
    /** dp to pixels on the screen of the given context, rounded. */
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
