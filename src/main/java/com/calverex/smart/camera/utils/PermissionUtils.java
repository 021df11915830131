package com.calverex.smart.camera.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks of the camera screens. requestPermission answers whether the
 * permission is already granted; when it is not and the context is an activity, it asks for it,
 * and the answer reaches that activity's onRequestPermissionsResult with the given request code.
 */
public class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean checkPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean requestPermission(Context context, String permission, int requestCode) {
        if (checkPermission(context, permission)) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
        return false;
    }

    public static boolean hasRecordPermission() {
        return checkPermission(AppUtils.getContext(), Manifest.permission.RECORD_AUDIO);
    }
}
