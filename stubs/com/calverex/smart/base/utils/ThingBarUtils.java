// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.base.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status bar of a screen. */
public class ThingBarUtils {
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
