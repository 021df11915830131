// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.utils;

import android.app.Activity;

public class PermissionUtil {
    public static boolean hasPermission(Activity p0, String p1) {
        return false;
    }
}
