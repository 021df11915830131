/*
 * Animates a view's height between two integer values, rewriting its RelativeLayout params on
 * every frame. One animator is stored so that overlapping starts can be refused and the current
 * run can be cancelled.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

public class VideoAnimationHelper {
    private ValueAnimator videoAnimation;

    public boolean isAnimationRunning() {
        return videoAnimation != null && videoAnimation.isRunning();
    }

    /**
     * A call made while an animation is running is ignored rather than queued, so its listener is
     * never attached or notified.
     */
    public void startVideoAnimation(final View tagView, final RelativeLayout.LayoutParams layoutParams, int start, int end,
                                    Animator.AnimatorListener listener,
                                    long duration) {

        if (isAnimationRunning()) {
            return;
        }

        videoAnimation = ValueAnimator.ofInt(start, end).setDuration(duration);
        videoAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The same LayoutParams object is changed on each frame and assigned back, which
                // makes the view lay itself out with the new height.
                layoutParams.height = value;
                tagView.setLayoutParams(layoutParams);
            }
        });

        if (listener != null) {
            videoAnimation.addListener(listener);
        }
        videoAnimation.start();
    }

    /**
     * Cancelling triggers the attached listener's onAnimationCancel and then onAnimationEnd.
     */
    public void cancelAnimation() {
        //取消之前动画
        if (videoAnimation != null) {
            videoAnimation.cancel();
        }
    }
}
