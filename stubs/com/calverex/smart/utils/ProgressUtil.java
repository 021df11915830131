// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;

/** One loading dialog at a time: a spinner with an optional message. */
public class ProgressUtil {
    private static Dialog loading;

    public static void showLoading(Context context, int resId) {
        showLoading(context, context == null ? null : context.getString(resId));
    }

    public static synchronized void showLoading(Context context, String message) {
        if (context == null) {
            return;
        }
        hideLoading();
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        loading = builder.create();
        loading.show();
    }

    public static synchronized boolean isShowLoading() {
        return loading != null && loading.isShowing();
    }

    public static synchronized void hideLoading() {
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }
    }
}
