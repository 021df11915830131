// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// The camera panel's toasts, shown with Android's Toast (a tip toast shows its icon left of the text).
package com.calverex.smart.camera.panelimpl.dialog.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class CameraToastUtil {
    public static void shortToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT, -1);
    }

    public static void shortToast(Context context, int resId) {
        show(context, context == null ? null : context.getString(resId), Toast.LENGTH_SHORT, -1);
    }

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT, -1);
    }

    public static void showToast(Context context, int resId) {
        show(context, context == null ? null : context.getString(resId), Toast.LENGTH_SHORT, -1);
    }

    public static void showToast(Context context, String text, int duration, int gravity) {
        show(context, text, duration, gravity);
    }

    public static void showTipToast(Context context, int resId, int iconRes) {
        showTipToast(context, resId, iconRes, 0, Gravity.CENTER, 0, 0);
    }

    public static void showTipToast(Context context, int resId, int iconRes, int duration, int gravity, int xOffset,
            int yOffset) {
        if (context == null) {
            return;
        }
        android.widget.TextView view = new android.widget.TextView(context);
        view.setText(resId);
        view.setGravity(Gravity.CENTER_VERTICAL);
        if (iconRes != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        Toast toast = new Toast(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        toast.setView(view);
        // Any duration but Toast.LENGTH_LONG becomes LENGTH_SHORT.
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    private static void show(Context context, String text, int duration, int gravity) {
        // A null context or text shows nothing, with no exception.
        if (context == null || text == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // A gravity of -1, as the plain overloads pass, keeps the toast's default position.
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
