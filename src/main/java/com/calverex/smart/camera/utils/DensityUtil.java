package com.calverex.smart.camera.utils;

import android.content.res.Resources;

/**
 * dp to px by the system display density, rounded to the nearest pixel.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
