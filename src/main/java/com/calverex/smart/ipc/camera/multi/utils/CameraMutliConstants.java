/*
 * Non-instantiable holder of message codes and display-measurement helpers. The helpers query
 * platform resources, reflection-based system calls and display metrics. Each helper falls back to
 * false or 0 when a lookup is missing or fails.
 */
package com.calverex.smart.ipc.camera.multi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import com.calverex.smart.uispecs.component.util.Utils;

import java.lang.reflect.Method;

public final class CameraMutliConstants {

    private CameraMutliConstants() {

    }


    public static final int MSG_IS_PREVIEW = 10001;
    // 重置 操作为
    public static final int RESET_OPERATION = 10002;

    public static final int MULTI_VIEW_ITEM_SLEEP = 10003;


    /**
     * 检查设备是否有NavigationBar
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // Starts from the platform's config_showNavigationBar resource and stays false when that
        // resource is absent.
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // 判断是否隐藏了底部虚拟按钮
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return hasNavigationBar;
    }


    /**
     * Returns the real display height in pixels from getRealMetrics, called through reflection,
     * not a density value; it returns 0 if the call fails.
     */
    public static int getDpi(Activity context) {

        int dpi = 0;
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }


    /**
     * 获取全屏 宽度
     */
    public static int getFullWidth(Context context) {
        return Utils.getScreenWidth(context);
    }


    /**
     * 获取显示的宽度
     */
    public static int getShowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取导航栏的高度
     */
    public static int getNavigationWidth(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
