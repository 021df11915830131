/*
 * Handles the dialog's allow button by requesting location permission: background location on
 * Android 10 and later, coarse and fine location before that. The result goes to
 * BackgroundLocationPermissionCallback.
 */
package com.dravafen.baby.activity;

import android.content.DialogInterface;
import android.os.Build;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

class BackgroundLocationRequestListener implements DialogInterface.OnClickListener {

    final BaseCheckBackgroundLocationActivity activity;

    BackgroundLocationRequestListener(BaseCheckBackgroundLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XXPermissions permissions = XXPermissions.with(activity);
        // Q is Android 10, the first level with a separate background location permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            permissions.permission(Permission.ACCESS_BACKGROUND_LOCATION);
        else
            permissions.permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION);

        permissions.request(new BackgroundLocationPermissionCallback(this));
    }
}
