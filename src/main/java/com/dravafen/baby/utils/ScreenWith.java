/*
 * Gives the screen width and height in pixels and the status bar height read from the platform's
 * resources.
 */
package com.dravafen.baby.utils;

import android.content.Context;

/**
 * Screen width, height and status bar height in pixels.
 */
public class ScreenWith {

    public static int getScreenWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatuBarHeight(Context context) {
        // Looks up the platform dimen by name; an id of 0 means it was not found, and then 0 is
        // returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
