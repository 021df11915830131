/*
 * Observer for the log upload that only writes Android log lines: success logs the current thread
 * name, and failure logs the ApiException. Because uploadLog() uses blockingSubscribe, that name
 * is the thread that called it.
 */
package com.dravafen.baby.diagnosis;

import android.util.Log;

import com.dravafen.net.BaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;

class UploadObserver extends BaseObserver<BaseResponse> {

    UploadObserver() {
    }

    @Override
    public void onSuccess(BaseResponse e) {
        String name = Thread.currentThread().getName();
        Log.i("UploadLogModel", "onSuccess: 文件上传成功 " + name);
    }

    @Override
    public void onFail(ApiException e) {
        Log.e("UploadLogModel", "onFail: 文件上传失败", e);
    }
}
