/*
 * Reports whether the caller runs on the main thread; looper-less threads get false.
 */
package com.calverex.smart.uispecs.component.util;

import android.os.Looper;

public class UiThreadUtil {

    private UiThreadUtil() {
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
