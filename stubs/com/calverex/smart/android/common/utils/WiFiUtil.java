// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.common.utils;

import android.content.Context;

public class WiFiUtil {
    public static String getCurrentSSID(Context p0) {
        return null;
    }
}
