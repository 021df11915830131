package com.dravafen.baby.utils.res;

import android.graphics.Color;

/**
 * Colors derived from the app's resource colors.
 */
public class ColorUtil {

    /**
     * The color with its alpha set to the given fraction (0 transparent, 1 opaque).
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, Math.round(alpha * 255)));
        return Color.argb(a, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
    }
}
