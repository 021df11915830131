package com.calverex.smart.camera.base.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of a camera screen.
 */
public class StatusBarCompat {

    private StatusBarCompat() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
