/*
 * Runs once camera permission is granted. It creates a target file, wraps it in a URI the camera
 * app may write to, stores the file on the activity and starts the system camera. The result comes
 * back to FeedbackActivity under REQUEST_CODE_CAMERA.
 */
package com.dravafen.baby.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.utils.FilePath;

import java.io.File;

class CameraPermissionCallback implements PermissionManager.PermissionCallback {

    final SourceChooseListener listener;

    CameraPermissionCallback(SourceChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFail(boolean isNeverAsk) {
        Log.i(listener.activity.TAG, "onFail: 请求相机权限失败 " + isNeverAsk);
    }

    @Override
    public void onSuccess() {
        Log.i(listener.activity.TAG, "onSuccess: 请求相机权限成功");

        // The file is named by the current time in milliseconds, so separate captures in the
        // external storage root do not share a name.
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "_test.jpg");

        Uri imageUri; //创建Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(
                    listener.activity.getBaseContext(),
                    FilePath.AUTH_FILE_PATH,
                    file);
        } else {
            imageUri = Uri.fromFile(file);
        }

        // Set before launching, so onActivityResult can add this path once the camera returns
        // RESULT_OK.
        listener.activity.captureFile = file;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//启动系统相机
        intent.putExtra("android.intent.extras.CAMERA_FACING", 2);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//添加数据附加项
        // Request code 1 matches REQUEST_CODE_CAMERA in FeedbackActivity.
        listener.activity.startActivityForResult(intent, 1);
    }
}
