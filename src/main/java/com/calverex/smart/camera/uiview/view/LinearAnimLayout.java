/*
 * A LinearLayout whose setVisibility fades instead of switching at once: showing animates alpha to
 * 1, and hiding animates it to 0 and then applies GONE. The real visibility changes go through
 * super.setVisibility inside doAnim and its end callback, so the override is not re-entered.
 */
package com.calverex.smart.camera.uiview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearAnimLayout extends LinearLayout {

    public static final int ANIM_TIME = 350;

    public LinearAnimLayout(Context context) {
        super(context);
    }

    public LinearAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The current fade, shared by setVisibility, doAnim and onDetachedFromWindow.
     */
    private ValueAnimator mValueAnimator;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            // end() jumps to the final alpha and runs the end callback, so a detached view is left
            // fully shown or GONE instead of mid-fade.
            mValueAnimator.end();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // During a fade-out the view is still VISIBLE, so a running fade is always redirected to
        // the requested state rather than skipped.
        if (getVisibility() == visibility && (mValueAnimator == null || !mValueAnimator.isRunning())) {
            return;
        }

        doAnim(visibility == VISIBLE);
    }

    private void doAnim(final boolean isOpen) {
        // Cancelling runs the old fade's end callback, which may set GONE; the VISIBLE call below
        // comes after it so the new fade stays on screen.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }

        super.setVisibility(VISIBLE);

        // Starting from the current alpha lets a reversed fade continue smoothly; for example,
        // hiding at alpha 0.4 animates from 0.4 to 0.
        float startValue = getAlpha();
        float endValue = isOpen ? 1 : 0;
        mValueAnimator = ValueAnimator.ofFloat(startValue, endValue);
        // Zero duration when alpha is already at the target, so the end callback applies the
        // visibility without a visible fade.
        mValueAnimator.setDuration(endValue == startValue ? 0 : ANIM_TIME);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                setAlpha(animatedValue);
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isOpen) {
                    LinearAnimLayout.super.setVisibility(VISIBLE);
                } else {
                    LinearAnimLayout.super.setVisibility(GONE);
                }
            }
        });
        mValueAnimator.start();
    }
}
