/*
 * Opens the system picker for images and videos once gallery permission is granted; a refusal is
 * only logged.
 */
package com.dravafen.baby.activity;

import android.content.Intent;
import android.util.Log;

import com.dravafen.baby.permission.PermissionManager;

class GalleryPermissionCallback implements PermissionManager.PermissionCallback {

    final SourceChooseListener listener;

    GalleryPermissionCallback(SourceChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFail(boolean isNeverAsk) {
        Log.i(listener.activity.TAG, "onFail: 请求相册权限失败 " + isNeverAsk);
    }

    @Override
    public void onSuccess() {
        Log.i(listener.activity.TAG, "onSuccess: 请求相册权限成功");
        Intent intent = new Intent();
        intent.setType("video/*;image/*");
        intent.setAction(Intent.ACTION_PICK);
        // Request code 0 matches REQUEST_CODE_GALLERY, whose branch in onActivityResult resolves
        // the returned URI to a file path.
        listener.activity.startActivityForResult(intent, 0);//打开相册
    }
}
