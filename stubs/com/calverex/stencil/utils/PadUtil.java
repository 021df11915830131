// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.utils;

import android.content.Context;

public class PadUtil {
    public static boolean isPad() {
        return false;
    }
    public static int[] getSafeAreaSize(Context p0) {
        return null;
    }
}
