// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

import androidx.fragment.app.FragmentActivity;

public class ProgressUtil {
    public static void showLoading(FragmentActivity p0, String p1) {
    }
    public static boolean isShowLoading() {
        return false;
    }
    public static void hideLoading() {
    }
}
