package com.calverex.smart.camera.base.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.view.ToolBarTitleView;

/**
 * Colours the status bar of a camera screen, and sizes the title bar of the landscape panel.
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

    /**
     * Gives the title bar a fixed width in dp, so that a long title does not push the arrows away.
     */
    public static void setTitleLayoutWidth(ToolBarTitleView titleView, int widthDp) {
        if (titleView == null) {
            return;
        }
        ViewGroup.LayoutParams params = titleView.getLayoutParams();
        if (params != null) {
            params.width = DensityUtil.dip2px(widthDp);
            titleView.setLayoutParams(params);
        }
    }
}
