/*
 * Reports one image upload to FeedbackActivity. A success adds the returned URL to the image list
 * and a failure adds nothing; both call checkUploadFinish, so the file still counts toward the
 * total.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import com.dravafen.baby.oss.AliOssUploadHelper;

import java.util.List;

class ImageUploadListener implements AliOssUploadHelper.OnUploadFileListener {

    final FeedbackActivity activity;
    final List imgUrlList;
    final List videoUrlList;

    /**
     * Takes the image list before the video list, the reverse of VideoUploadListener; submit
     * passes them in this order.
     */
    ImageUploadListener(FeedbackActivity activity, List imgUrlList, List videoUrlList) {
        this.activity = activity;
        this.imgUrlList = imgUrlList;
        this.videoUrlList = videoUrlList;
    }

    @Override
    public void onUploadSuccess(String url) {
        imgUrlList.add(url);
        activity.checkUploadFinish(videoUrlList, imgUrlList, activity.logUrl);
        Log.i(activity.TAG, "图片上传到阿里云oss成功 -> " + url);
    }

    @Override
    public void onUploadFailure(String url) {
        activity.checkUploadFinish(videoUrlList, imgUrlList, activity.logUrl);
        Log.i(activity.TAG, "图片上传到阿里云oss失败 -> " + url);
    }
}
