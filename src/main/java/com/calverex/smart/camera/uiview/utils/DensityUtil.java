package com.calverex.smart.camera.uiview.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/sp/px conversions by the system display metrics, and the screen size and scale factors the
 * camera views use. The scales map the screen (taken landscape) onto the 1920 x 1080 reference
 * frame that the device's detection areas are stored in.
 */
public class DensityUtil {

    private static final float REFERENCE_WIDTH = 1920f;
    private static final float REFERENCE_HEIGHT = 1080f;

    private DensityUtil() {
    }

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Width and height of the screen in pixels, as the display reports them now.
     */
    public static int[] getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * The area a pad panel gives its window: the whole display, in pixels.
     */
    public static int[] getAreaSize(Context context) {
        if (context == null) {
            return null;
        }
        return getScreenResolution(context);
    }

    public static float getScaleX() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return REFERENCE_WIDTH / Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static float getScaleY() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return REFERENCE_HEIGHT / Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
