/*
 * Draws filled circles that spread from the centre and fade while a repeating animator runs.
 * setWaveStart builds a linear ValueAnimator that loops from 0 to 1 every two seconds. Each frame
 * stores the value in phase and invalidates the view, and onDraw turns phase into a radius and
 * alpha for each ring. The animator field doubles as the running flag: onDraw and isWaveStart read
 * it, and stopping cancels it and sets it to null.
 */
package com.dravafen.baby.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;

/**
 * Rings that spread from the centre and fade out, drawn while the wave is started (the "searching"
 * look of the pairing steps).
 */
public class WaveView extends View {
    private static final int WAVE_COUNT = 3;
    private static final long WAVE_DURATION = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.brand_color));
    }

    /**
     * Starts the spreading rings, or stops them and clears the view.
     */
    public void setWaveStart(boolean start) {
        if (start) {
            // A second start while running keeps the current animator instead of stacking another
            // one.
            if (animator != null) {
                return;
            }
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(WAVE_DURATION);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            phase = 0f;
            invalidate();
        }
    }

    public boolean isWaveStart() {
        return animator != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the infinite animator from running on after the view leaves the
        // window.
        setWaveStart(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        // Rings grow up to the circle that fits the view, which is half of its smaller side.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < WAVE_COUNT; i++) {
            // Each ring is a third of a period behind the one before it.
            float fraction = (phase + (float) i / WAVE_COUNT) % 1f;
            // Alpha falls linearly from half opacity to zero as a ring grows. At fraction 0.25 it
            // is (int) (255 * 0.75 * 0.5), which is 95.
            paint.setAlpha((int) (255 * (1f - fraction) * 0.5f));
            // Example: at phase 0.5, the three rings are at 0.5, 0.833 and 0.167 of maxRadius.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
    }
}
