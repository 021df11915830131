// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.network.error.api;

import android.app.Activity;

public class NetworkErrorHandler {
    public static void showErrorTip(Activity p0, String p1, String p2) {
    }
    public static String getErrorMessageByCode(Activity p0, String p1) {
        return null;
    }
}
