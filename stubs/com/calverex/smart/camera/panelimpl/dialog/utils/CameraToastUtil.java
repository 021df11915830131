// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.panelimpl.dialog.utils;

import android.content.Context;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.stencil.base.activity.BaseActivity;

public class CameraToastUtil {
    public static void shortToast(Context p0, String p1) {
    }
    public static void showTipToast(BaseCameraActivity p0, int p1, Object p2) {
    }
    public static void shortToast(BaseActivity p0, String p1) {
    }
    public static void shortToast(BaseCameraActivity p0, int p1) {
    }
    public static Object shortToast(Context p0, int p1) {
        return null;
    }
    public static void showToast(Object p0, String p1) {
    }
    public static void shortToast(BaseCameraActivity p0, String p1) {
    }
    public static void showTipToast(BaseCameraActivity p0, int p1, int p2) {
    }
    public static void showTipToast(BaseCameraActivity p0, int p1, int p2, int p3, int p4, int p5, int p6) {
    }
}
