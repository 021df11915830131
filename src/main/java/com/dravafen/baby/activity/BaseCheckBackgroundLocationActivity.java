/*
 * Checks on every resume for the location permission the device's Android version needs, and keeps
 * a dialog up until it is granted. On Android 12 and later the check is skipped. A granted
 * permission dismisses any open dialog. Otherwise the dialog's cancel button finishes the
 * activity, and its allow button starts the request through BackgroundLocationRequestListener.
 */
package com.dravafen.baby.activity;

import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dravafen.baby.R;

/**
 * 检查定位权限入口
 * 检查(Android 10)是否开启后台定位
 */
public class BaseCheckBackgroundLocationActivity extends BaseBindDeviceActivity {

    protected AlertDialog likedOrNot;

    @Override
    protected void onResume() {
        super.onResume();
        // Checking again on each resume picks up a grant made in the settings page or the
        // permission prompt.
        checkBackGroundLocationPermission();
    }

    /**
     * 检查后台定位权限
     */
    protected void checkBackGroundLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return;
        }

        boolean isAndroid10up = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        if (isAndroid10up) { //android 10.0以上
            if (XXPermissions.isGranted(this, Permission.ACCESS_BACKGROUND_LOCATION)) {
                if (likedOrNot != null && likedOrNot.isShowing()) {
                    likedOrNot.dismiss();
                }
                return; //已经获取到后台定位权限
            }
        } else {
            if (XXPermissions.isGranted(this, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)) {
                if (likedOrNot != null && likedOrNot.isShowing()) {
                    likedOrNot.dismiss();
                }
                return; //已经获取到定位权限
            }
        }

        // Avoids stacking a second dialog when resume runs while one is showing; a dismissed
        // dialog is replaced by a new one.
        if (likedOrNot == null || !likedOrNot.isShowing()) {
            likedOrNot = new AlertDialog
                    .Builder(activity)
                    .setTitle(getString(R.string.str_background_location_permission))
                    .setMessage(R.string.str_background_location_permission_description)
                    .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                    .setPositiveButton(R.string.str_tip_allow_goto_setting, new BackgroundLocationRequestListener(this))
                    .create();
            // Back presses and outside taps cannot close it, so the user must pick one of the two
            // buttons.
            likedOrNot.setCancelable(false);
            likedOrNot.show();
        }
    }
}
