// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

import android.app.Activity;
import android.content.Context;

public class ToastUtil {
    public static void shortToast(Activity p0, int p1) {
    }
    public static void shortToast(Context p0, String p1) {
    }
    public static void shortToast(Activity p0, String p1) {
    }
    public static void showToast(Context p0, String p1) {
    }
}
