package com.dravafen.baby.oss;

import android.content.Context;
import android.util.Log;

import com.dravafen.baby.utils.thread.ThreadUtil;

/**
 * Uploads feedback pictures, videos and log files to the cloud object store and reports the
 * address of each upload. This build carries no object-store client or credentials, so every
 * upload is reported as failed (with the local path), and the callers go on without the file.
 */
public class AliOssUploadHelper {
    private static final String TAG = "AliOssUploadHelper";

    private static Context appContext;

    public interface OnUploadFileListener {
        void onUploadSuccess(String url);

        void onUploadFailure(String url);
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void uploadImageAsync(String path, OnUploadFileListener listener) {
        upload(path, listener);
    }

    public static void uploadVideoAsync(String path, OnUploadFileListener listener) {
        upload(path, listener);
    }

    /**
     * @param contactInfo the user's contact, stored with the log file
     */
    public static void uploadFileAsync(String path, OnUploadFileListener listener, String... contactInfo) {
        upload(path, listener);
    }

    private static void upload(String path, OnUploadFileListener listener) {
        ThreadUtil.executeTask(() -> {
            Log.w(TAG, "upload: 没有对象存储服务, 上传失败 " + path + (appContext == null ? " (未初始化)" : ""));
            if (listener != null) {
                listener.onUploadFailure(path);
            }
        });
    }
}
