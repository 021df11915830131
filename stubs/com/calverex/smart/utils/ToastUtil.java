// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts with Android's Toast; the last one can be taken back with hideToast(). */
public class ToastUtil {
    private static Toast current;

    public static void shortToast(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void shortToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static synchronized void hideToast() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    private static synchronized void show(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        hideToast();
        current = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, Toast.LENGTH_SHORT);
        current.show();
    }
}
