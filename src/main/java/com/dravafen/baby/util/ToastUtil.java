/*
 * Shows short toasts from string resources using the application instance as context. At most one
 * toast is kept: each show call cancels the toast held in mToast before creating a new one, and
 * hideToast cancels it without replacing it.
 */
package com.dravafen.baby.util;

import android.view.Gravity;
import android.widget.Toast;

import com.dravafen.baby.DravaFenApplication;

public class ToastUtil {

    private static Toast mToast;

    public static void showCenter(int resId) {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }

        mToast = Toast.makeText(DravaFenApplication.INSTANCE, resId, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showBottom(int resId) {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }

        mToast = Toast.makeText(DravaFenApplication.INSTANCE, resId, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void hideToast() {

        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }

    }

}
