// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

import android.content.Context;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.stencil.base.activity.BaseActivity;

public class CommonUtil {
    public static void initSystemBarColor(BaseActivity p0, int p1, boolean p2, boolean p3) {
    }
    /**
     * The days a repeat string selects ("1" at a day's place, Sunday first, e.g. "0111110" for Monday to
     * Friday), as the locale's short day names joined by spaces; "" when none is selected.
     */
    public static String getRepeatString(Context context, String loops) {
        if (loops == null) {
            return "";
        }
        String[] names = new java.text.DateFormatSymbols(java.util.Locale.getDefault()).getShortWeekdays();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < loops.length() && i < 7; i++) {
            if (loops.charAt(i) == '1') {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(names[java.util.Calendar.SUNDAY + i]);
            }
        }
        return sb.toString();
    }
    public static void initSystemBarColor(BaseCameraActivity p0, int p1, boolean p2, boolean p3) {
    }
    public static boolean isTimeMode12Hour(BaseActivity p0) {
        return false;
    }
}
