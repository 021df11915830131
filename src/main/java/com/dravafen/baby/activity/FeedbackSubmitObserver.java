/*
 * Handles the reply to the feedback request. Success stops the loading view, shows a confirmation
 * and schedules the screen to close. Failure stops loading and shows the error's display message,
 * leaving the form open.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;

class FeedbackSubmitObserver extends UISafeBaseObserver<BaseResponse, LifecycleOwner> {

    final FeedbackActivity activity;

    FeedbackSubmitObserver(FeedbackActivity activity, LifecycleOwner owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        Log.i(activity.TAG, "onSuccess: 反馈提交成功");
        activity.stopLoading();
        activity.showSuccessMsg(activity.getResources().getString(R.string.sent_successfully));
        // The value 1 equals MSG_CLOSE in the activity's handler, which calls finish one second
        // later.
        activity.handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onFail(ApiException e) {
        Log.e(activity.TAG, "onFail: 反馈提交失败", e);
        activity.stopLoading();
        activity.showErrorMsg(e.getDisplayMessage());
    }
}
