/*
 * Error handler for the log zip started in FeedbackActivity.submit. It logs the failure and still
 * counts the log as finished, with a null log URL, so the upload count can reach its target and
 * the feedback is sent without a log.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import io.reactivex.functions.Consumer;

import java.util.List;

class CompressErrorConsumer implements Consumer<Throwable> {

    final FeedbackActivity activity;
    final List videoUrlList;
    final List imgUrlList;

    CompressErrorConsumer(FeedbackActivity activity, List videoUrlList, List imgUrlList) {
        this.activity = activity;
        this.videoUrlList = videoUrlList;
        this.imgUrlList = imgUrlList;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.e(activity.TAG, "accept: 压缩文件报错", throwable);
        activity.checkUploadFinish(videoUrlList, imgUrlList, null);
    }
}
