package com.calverex.smart.uispecs.component.util;

import android.content.Context;

/**
 * dp to px with the context's display metrics, and the screen width.
 */
public class Utils {

    private Utils() {
    }

    public static int convertDpToPixel(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
