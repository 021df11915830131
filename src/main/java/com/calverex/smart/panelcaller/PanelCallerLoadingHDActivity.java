/*
 * Loading page variant that resizes its loading layout to a computed safe area and uses a custom
 * theme. setLayoutParams, run by the parent's onCreate right after setContentView, takes its size
 * from getSafeAreaSize, which combines the display metrics with getStatusBarHeight.
 */
package com.calverex.smart.panelcaller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class PanelCallerLoadingHDActivity extends PanelCallerLoadingActivity {

    public static void startActivity(Activity context, Long groupId, String devId){
        Intent intent = new Intent(context, PanelCallerLoadingHDActivity.class);
        if (groupId != null) {
            intent.putExtra(GROUP_ID, groupId);
        }
        if (!TextUtils.isEmpty(devId)) {
            intent.putExtra(DEV_ID, devId);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setLayoutParams() {
        LinearLayout linearLayout = findViewById(R.id.layout_pre_loading);
        // size holds width then height; getSafeAreaSize returns null when reading the metrics
        // throws.
        int[] size = getSafeAreaSize(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size[0], size[1]);
        linearLayout.setLayoutParams(params);
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        // Only on API level 26 is the requested orientation reset to unspecified before returning
        // false.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        return false;
    }

    /**
     * 获取安全区域尺寸
     */
    public static int[] getSafeAreaSize(Context context) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            // Starts from the resource metrics and then overwrites them with the default
            // display's, so heightPixels and widthPixels come from the display.
            metrics.setTo(context.getResources().getDisplayMetrics());
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // 安全区域的高度为屏幕高度减去两倍状态栏高度
            int contentHeight = metrics.heightPixels - 2 * getStatusBarHeight(context);
            // 安全区域的宽度为屏幕高度乘以安全区域高度再除以屏幕宽度
            int contentWidth = metrics.heightPixels * contentHeight / metrics.widthPixels;
            // For a display 1920 wide and 1200 high with a 48px status bar: height = 1200 - 96 =
            // 1104, width = 1200 * 1104 / 1920 = 690, with integer division truncating.
            return new int[]{contentWidth, contentHeight};
        } catch (Exception ex) {
            // Any failure, such as a missing window service or a zero width, gives null instead of
            // a size.
            return null;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform status_bar_height dimension; when no id is found the height stays
        // 0, so the safe area keeps the full screen height.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected boolean isUseCustomTheme() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "PanelCallerLoadingHDActivity";
    }
}
