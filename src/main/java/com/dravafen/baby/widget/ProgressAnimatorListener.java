/*
 * Logs the indicator's progress when a BindCircularProgressIndicator progress animation ends.
 * Cancelling an animator also ends it, so the logged value can stop short of the target.
 */
package com.dravafen.baby.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class ProgressAnimatorListener extends AnimatorListenerAdapter {
    private static final String TAG = "BindCircularProgress";
    final BindCircularProgressIndicator indicator;

    ProgressAnimatorListener(BindCircularProgressIndicator indicator) {
        super();
        this.indicator = indicator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        String msg = "onAnimationEnd: 动画结束,progress进度 " + indicator.circularProgressIndicator.getProgress();
        Log.i(TAG, msg);
    }
}
