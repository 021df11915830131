/*
 * Screen-size lookups that read from the given activity's window and resources.
 */
package com.dravafen.baby.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's height and the status bar's, in pixels.
 */
public class ScreesWith {

    public static int getScreenHight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatuBarHeight(Activity activity) {
        // Looks up the framework dimension by name; when the platform has none, the id is 0 and
        // the height is reported as 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
