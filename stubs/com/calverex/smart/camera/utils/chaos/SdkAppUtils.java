// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.utils.chaos;

import android.content.Context;

public class SdkAppUtils {
    public static Object getAppName(Context p0) {
        return null;
    }
    public static Object getPackageName(Context p0) {
        return null;
    }
    public static Object getVersionName(Context p0) {
        return null;
    }
}
