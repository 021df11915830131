// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

import android.content.Context;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.stencil.base.activity.BaseActivity;

public class CommonUtil {
    public static void initSystemBarColor(BaseActivity p0, int p1, boolean p2, boolean p3) {
    }
    public static Object getRepeatString(Context p0, String p1) {
        return null;
    }
    public static Object getRepeatString(BaseCameraActivity p0, String p1) {
        return null;
    }
    public static void initSystemBarColor(BaseCameraActivity p0, int p1, boolean p2, boolean p3) {
    }
    public static boolean isTimeMode12Hour(BaseActivity p0) {
        return false;
    }
}
