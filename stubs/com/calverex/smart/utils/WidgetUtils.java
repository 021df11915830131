// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.pad.FakeConfigurator;

public class WidgetUtils {
    public static int getScreenWidth(BaseCameraActivity p0) {
        return 0;
    }
    public static int getScreenWidth(FakeConfigurator p0) {
        return 0;
    }
    public static Object getScreenHeight(FakeConfigurator p0) {
        return null;
    }
    public static Object getScreenWidth(Activity p0) {
        return null;
    }
    public static Object getScreenHeight(Activity p0) {
        return null;
    }
    public static Object getScreenWidth(Object p0) {
        return null;
    }
    public static Object getScreenHeight(Object p0) {
        return null;
    }
    public static Object getScreenWidth(FragmentActivity p0) {
        return null;
    }
}
