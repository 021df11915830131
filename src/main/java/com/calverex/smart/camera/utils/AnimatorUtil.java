package com.calverex.smart.camera.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades a view in (made visible first) or out (made gone at the end).
 */
public class AnimatorUtil {

    public enum AnimationState {
        STATE_SHOW, STATE_HIDDEN
    }

    private AnimatorUtil() {
    }

    public static void showAndHiddenAnimation(final View view, final AnimationState state, long duration) {
        if (view == null) {
            return;
        }
        float start = state == AnimationState.STATE_SHOW ? 0f : 1f;
        float end = state == AnimationState.STATE_SHOW ? 1f : 0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", start, end);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (state == AnimationState.STATE_SHOW) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (state == AnimationState.STATE_HIDDEN) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
