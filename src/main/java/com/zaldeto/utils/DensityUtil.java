package com.zaldeto.utils;

import android.content.Context;

/**
 * Converts between dp and pixels for the widgets' sizes.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
