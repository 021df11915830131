// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Screen sizes and the bottom sheet dialog of the panels. */
public class WidgetUtils {
    /** The screen width in pixels of the given context (an Activity or any view owner that is a Context); 0 otherwise. */
    public static int getScreenWidth(Object context) {
        return context instanceof Context
                ? ((Context) context).getResources().getDisplayMetrics().widthPixels : 0;
    }

    /** The screen height in pixels of the given context; 0 when it is no Context. */
    public static int getScreenHeight(Object context) {
        return context instanceof Context
                ? ((Context) context).getResources().getDisplayMetrics().heightPixels : 0;
    }

    /** A dialog with the given content, full width at the bottom of the screen, in the given theme. */
    public static Dialog createBottomDialog(Context context, View content, int themeResId) {
        Dialog dialog = new Dialog(context, themeResId);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
