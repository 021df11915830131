/*
 * Draws a light grey full ring and, over it, a brand-coloured arc whose sweep is progress out of
 * 100 of a full turn. Both setters clamp the value to 0..100 and cancel any running animator
 * first, so only one animator at a time writes the progress field. That animator's listener
 * updates the field and redraws on each frame. Detaching from the window stops the animator, so it
 * no longer invalidates a view that is not shown.
 */
package com.dravafen.baby.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.DensityUtil;

/**
 * A ring that fills clockwise from the top with the progress, 0 to 100. The fill can move to a new
 * value at once or run there as an animation.
 */
public class CircleProgressBar extends View {
    private static final int MAX = 100;
    /**
     * One second for every animated change, however far the value moves.
     */
    private static final long ANIMATION_DURATION = 1000;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * A float, so animation frames between whole values draw smoothly; getProgress rounds it, e.g.
     * 42.6 reports 43.
     */
    private float progress;
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both rings use this 2 dp stroke in pixels, so the inset onDraw takes from the progress
        // paint also fits the track.
        float stroke = DensityUtil.dip2px(context, 2);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Only the progress arc gets round caps; the track is a closed circle with no ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.brand_color));
    }

    /**
     * Shows the progress at once; a running animation is stopped.
     */
    public void setProgress(int progress) {
        cancelAnimation();
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /**
     * Runs the fill from the value shown now to the new progress.
     */
    public void setProgressWithAnimation(int progress) {
        cancelAnimation();
        int target = Math.max(0, Math.min(MAX, progress));
        // Starting from the current float value lets a new animation take over mid-run without a
        // jump.
        animator = ValueAnimator.ofFloat(this.progress, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            this.progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so the oval shrinks by half a stroke on each
        // side to keep the ring inside the square; e.g. a 100 px view with a 6 px stroke gets an
        // oval from 3 to 97.
        float inset = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 degrees is twelve o'clock; progress 25 sweeps 90 degrees clockwise, to three
        // o'clock.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
    }
}
