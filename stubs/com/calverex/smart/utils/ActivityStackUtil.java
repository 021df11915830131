// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

import android.app.Activity;

public class ActivityStackUtil {
    public static Activity findActivityByName(String p0) {
        return null;
    }
}
