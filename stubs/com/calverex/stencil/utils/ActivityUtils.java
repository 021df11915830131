// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.utils;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.panel.react_native.ui.ThingRCTSmartPanelHDActivity;
import com.calverex.stencil.base.activity.BaseActivity;

public class ActivityUtils {
    public static void back(Object p0) {
    }
    public static void startActivityForResult(BaseListActivity p0, Intent p1, int p2, int p3, boolean p4) {
    }
    public static void startActivityForResult(BaseCameraActivity p0, Intent p1, int p2, int p3, boolean p4) {
    }
    public static void back(ThingRCTSmartPanelHDActivity p0, int p1) {
    }
    public static void startActivityForResult(Object p0, Intent p1, int p2, int p3, boolean p4) {
    }
    public static void startActivityForResult(BaseActivity p0, Intent p1, int p2, int p3, boolean p4) {
    }
    public static void startActivityForResult(FragmentActivity p0, Intent p1, int p2, int p3, boolean p4) {
    }
    public static void startActivityForResult(Activity p0, Intent p1, int p2, int p3, boolean p4) {
    }
    /** Opens the page (p2 names the transition, which the stand-in does not play); finishCaller also closes the caller. */
    public static void startActivity(Activity activity, Intent intent, int p2, boolean finishCaller) {
        activity.startActivity(intent);
        if (finishCaller) {
            activity.finish();
        }
    }
}
