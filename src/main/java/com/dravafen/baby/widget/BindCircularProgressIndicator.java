/*
 * Wraps a Material CircularProgressIndicator that this view sizes and adds to itself on each
 * layout change, and animates its progress toward new values. The indicator is created in init but
 * only becomes a child at the first onLayout with changed bounds. setProgress works on it either
 * way and animates from its current progress, so each call continues from wherever the previous
 * animation stopped. The animator is shared state: a new call, or detaching from the window,
 * cancels the one running.
 */
package com.dravafen.baby.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dravafen.baby.R;
import com.dravafen.baby.utils.DensityUtil;

public class BindCircularProgressIndicator extends FrameLayout {
    /**
     * Package-private so ProgressAnimatorListener can read the final progress when an animation
     * ends.
     */
    CircularProgressIndicator circularProgressIndicator;
    private FrameLayout.LayoutParams params;
    private ValueAnimator valueAnimator;
    private static final String TAG = "BindCircularProgress";

    public BindCircularProgressIndicator(@NonNull Context context) {
        super(context);
        init();
    }

    public BindCircularProgressIndicator(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BindCircularProgressIndicator(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Creates the indicator without adding it; onLayout adds it once the final size is known.
     */
    private void init() {
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        circularProgressIndicator = new CircularProgressIndicator(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        Log.i(TAG,"onMeasure: "+widthSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            if (getChildCount() > 0) {
                // The same indicator instance is re-added on every bounds change, and Android
                // throws if a view that already has a parent is added again, so it is detached
                // first; this also drops any other children.
                removeAllViews();
            }
            Log.i(TAG, "onLayout: " + left + ":" + right + ":" + top + ":" + bottom);
            circularProgressIndicator.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.brand_color));
            circularProgressIndicator.setTrackColor(Color.TRANSPARENT);
            circularProgressIndicator.setTrackThickness(DensityUtil.dip2px(getContext(),2));
            circularProgressIndicator.setScrollBarSize(0);
            // With no inset, the shorter side set below becomes the circle's diameter: a 120 x 80
            // px layout yields an 80 px indicator.
            circularProgressIndicator.setIndicatorInset(0);
            //设置指示器的大小
            circularProgressIndicator.setIndicatorSize(Math.min(right - left, bottom - top));
            addView(circularProgressIndicator, params);
            Log.i(TAG, "init: 设置指示器size " + circularProgressIndicator.getIndicatorSize() + " : " + getMeasuredWidth());
        }
    }

    public void setProgress(int progress) {
        Log.i(TAG, "setProgress: 设置progress " + progress+" "+circularProgressIndicator.getWidth());
        // Cancelling first stops the old animator's updates from competing with the new one over
        // the indicator's progress.
        if (valueAnimator != null && (valueAnimator.isRunning() || valueAnimator.isStarted())) {
            valueAnimator.cancel();
        }
        // Starts from the value currently shown, so going from 40 to 95 steps through every
        // integer in between over the 500 ms duration.
        valueAnimator = ValueAnimator.ofInt(circularProgressIndicator.getProgress(), progress);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                circularProgressIndicator.setProgress(value);
            }
        });
        valueAnimator.addListener(new ProgressAnimatorListener(this));
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null && (valueAnimator.isRunning() || valueAnimator.isStarted())) {
            valueAnimator.cancel();
        }
    }

}
