package com.calverex.smart.uispecs.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calverex.smart.uispecs.component.swipetoloadlayout.SwipeTrigger2;

/**
 * Layout of the two-stage pull: pulled past the refresh, its header (a SwipeTrigger2 child) can
 * take the release and have the layout scroll its content down to the bottom, which opens the
 * second stage; the header is then told it hit the bottom.
 */
public class SwipeToLoadLayout2 extends FrameLayout {

    private boolean mSecondPullEnabled;

    public SwipeToLoadLayout2(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSecondPullEnabled() {
        return mSecondPullEnabled;
    }

    /**
     * Scrolls the content from where it is down by the layout's whole height over duration ms,
     * then tells the header.
     */
    public void scrollTop2Bottom(int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), -getHeight());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(getScrollX(), (Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child instanceof SwipeTrigger2) {
                        ((SwipeTrigger2) child).onHitBottom();
                    }
                }
            }
        });
        animator.start();
    }
}
