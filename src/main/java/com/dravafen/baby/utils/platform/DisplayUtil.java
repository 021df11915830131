package com.dravafen.baby.utils.platform;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 手机显示方式工具类.
 */
public enum DisplayUtil {

    /**
     * Enum singleton. The screen values are static and shared by all callers.
     */
    INSTANCE;

    private static int screenW;

    private static int screenH;

    private static float screenDensity;

    /**
     * 获取屏幕高度,单位DP.
     *
     * @return 屏幕显示尺寸
     */
    public static int getScreenDPHeight(Context context) {
        // A density of 0 means the values have not been read yet. They are captured once and never
        // refreshed, so width and height keep the orientation of the first call.
        if (screenDensity == 0) {
            initScreen(context);
        }
        return (int) (screenH / screenDensity);
    }

    /**
     * 获取设备屏幕高度,单位px.
     *
     * @param context 上下文.
     * @return 设备屏幕高度.单位px.
     */
    public static int getScreenDxHeight(Context context) {
        if (screenDensity == 0) {
            initScreen(context);
        }
        return screenH;
    }

    /**
     * 获取屏幕宽带,单位DP.
     *
     * @return 屏幕显示尺寸
     */
    public static int getScreenDPWidth(Context context) {
        if (screenDensity == 0) {
            initScreen(context);
        }
        return (int) (screenW / screenDensity);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像数)
     *
     * @param context  上下文
     * @param dpValue  dp单位
     * @return
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = getScreenDensity(context);
        // Adding 0.5 rounds positive values to the nearest pixel. Example: 10dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像数) 的单位 转成为 dp
     *
     * @param context  上下文
     * @param pxValue  px(像数)单位
     * @return
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = getScreenDensity(context);
        // Example: 100px at density 2.75 gives 36.36 + 0.5, which becomes 36dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 把sp值转换为px
     *
     * @param context  上下文
     * @param spValue  sp值
     * @return px
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity is read on every call, not cached, so changes to the user's font scale are
        // picked up.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 获取设备屏幕密度.
     *
     * @param context 上下文
     * @return 密度
     */
    public static float getScreenDensity(Context context) {
        if (screenDensity == 0) {
            initScreen(context);
        }
        return screenDensity;
    }

    private static void initScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
        screenDensity = dm.density;

    }

    /**
     * 隐藏顶部状态栏和底部虚拟栏 required API level 19 for all of these flags
     * @param activity
     */
    public void hideSystemUI(Activity activity) {
        // IMMERSIVE keeps the bars hidden until the user swipes from an edge. The LAYOUT flags
        // stop content from resizing when the bars toggle.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 保持布局稳定
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // Lay out behind navigation bar
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN   // 显示在状态栏
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN       // Hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE);  // 沉浸到导航栏
    }

    /**
     * 显示系统操作栏 状态栏
     *
     */
    public void showSystemUI(Activity activity) {
        // The LAYOUT flags are kept so content does not jump when the bars reappear.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_VISIBLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

}
