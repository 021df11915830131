/*
 * Turns the choice in the media dialog into a permission request: index 0 asks for gallery access,
 * and any other index asks for camera access.
 */
package com.dravafen.baby.activity;

import android.content.DialogInterface;

import com.dravafen.baby.permission.DravafenPermissionManager;

class SourceChooseListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    SourceChooseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Passes itself, so the callback reaches the activity through listener.activity.
            DravafenPermissionManager.INSTANCE.requestGalleryPermission(activity, new GalleryPermissionCallback(this));
        } else {
            DravafenPermissionManager.INSTANCE.requestCameraPermission(activity, new CameraPermissionCallback(this));
        }
    }
}
