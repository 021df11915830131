package com.dravafen.baby.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Unit conversions for the charts and item decorations, from the display metrics kept at init.
 */
public class Utils {

    private static DisplayMetrics displayMetrics;

    public static void init(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * dp to pixels; before init the value is returned unchanged.
     */
    public static float convertDpToPixel(float dp) {
        if (displayMetrics == null) {
            return dp;
        }
        return dp * displayMetrics.density;
    }

    public static int getScreenWidth() {
        return displayMetrics == null ? 0 : displayMetrics.widthPixels;
    }
}
