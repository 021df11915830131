/*
 * Reports one video upload to FeedbackActivity. A success adds the returned URL to the video list
 * and a failure adds nothing; both call checkUploadFinish, so the file still counts toward the
 * total.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import com.dravafen.baby.oss.AliOssUploadHelper;

import java.util.List;

class VideoUploadListener implements AliOssUploadHelper.OnUploadFileListener {

    final FeedbackActivity activity;
    final List videoUrlList;
    final List imgUrlList;

    VideoUploadListener(FeedbackActivity activity, List videoUrlList, List imgUrlList) {
        this.activity = activity;
        this.videoUrlList = videoUrlList;
        this.imgUrlList = imgUrlList;
    }

    @Override
    public void onUploadSuccess(String url) {
        // The URL is added before checkUploadFinish because, if this is the last completion,
        // feedbackStart reads the list straight away.
        videoUrlList.add(url);
        activity.checkUploadFinish(videoUrlList, imgUrlList, activity.logUrl);
        Log.i(activity.TAG, "视频上传到阿里云oss成功 -> " + url);
    }

    @Override
    public void onUploadFailure(String url) {
        activity.checkUploadFinish(videoUrlList, imgUrlList, activity.logUrl);
        Log.i(activity.TAG, "视频上传到阿里云oss失败 -> " + url);
    }

}
