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
    public static int getScreenHeight(FakeConfigurator p0) {
        return 0;
    }
    public static int getScreenWidth(Activity p0) {
        return 0;
    }
    public static int getScreenHeight(Activity p0) {
        return 0;
    }
    public static int getScreenWidth(Object p0) {
        return 0;
    }
    public static int getScreenHeight(Object p0) {
        return 0;
    }
    public static int getScreenWidth(FragmentActivity p0) {
        return 0;
    }
}
