/*
 * Draws its own indeterminate animation in place of the ProgressBar drawing, since onDraw never
 * calls super. Each frame paints one rectangle per colour, plus a wrapped copy of the last one,
 * inside the padded area. It then advances a 0-to-1 offset and requests the next frame while the
 * bar is VISIBLE. The setters change colours, gaps and speed, which take effect on the following
 * frames.
 */
package com.android.framework.customview.smoothprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * An indeterminate horizontal progress bar: coloured sections, one per colour, slide across the
 * bar while it is shown, with a gap of the separator length between them.
 */
public class SmoothProgressBar extends ProgressBar {

    /**
     * Share of the bar width the sections move per frame at speed 1.
     */
    private static final float STEP = 0.01f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] mColors = {0xff33b5e5};
    private int mSeparatorLength = 4;
    private float mSpeed = 1f;
    private float mOffset;

    public SmoothProgressBar(Context context) {
        this(context, null);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIndeterminate(true);
    }

    public void setSmoothProgressDrawableColors(int[] colors) {
        if (colors == null || colors.length == 0) {
            throw new IllegalArgumentException("Colors cannot be null or empty");
        }
        // The caller's array is kept rather than copied, so later changes to its entries show in
        // following frames.
        mColors = colors;
        invalidate();
    }

    public void setSmoothProgressDrawableSeparatorLength(int separatorLength) {
        if (separatorLength < 0) {
            throw new IllegalArgumentException("SeparatorLength must be >= 0");
        }
        mSeparatorLength = separatorLength;
        invalidate();
    }

    public void setSmoothProgressDrawableSpeed(float speed) {
        if (speed < 0) {
            throw new IllegalArgumentException("Speed must be >= 0");
        }
        // There is no invalidate here, because the running frame loop reads the new speed on its
        // next frame. Speed 0 freezes the sections but keeps redrawing.
        mSpeed = speed;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // For example, a width of 300 with three colours gives sections 100 wide. An offset of
        // 0.25 shifts them by 75: the extra section covers 0 to 75 after clipping, and the others
        // start at 75, 175 and 275, with the last one clipped at 300.
        float sectionWidth = (float) width / mColors.length;
        float shift = mOffset * width;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        // One extra section on the left covers the gap the shift opens at the start.
        for (int i = -1; i < mColors.length; i++) {
            float left = getPaddingLeft() + shift + i * sectionWidth;
            if (left >= getPaddingLeft() + width) {
                left -= width;
            }
            mPaint.setColor(mColors[(i + mColors.length) % mColors.length]);
            // The right edge stops short by the separator length, leaving that many pixels of
            // background between neighbouring sections.
            canvas.drawRect(left, getPaddingTop(), left + sectionWidth - mSeparatorLength, getPaddingTop() + height, mPaint);
        }
        canvas.restore();
        if (getVisibility() == VISIBLE) {
            // At speed 1 the offset grows by 0.01 per frame, so the pattern moves one full bar
            // width in 100 frames before the remainder wraps it to 0.
            mOffset = (mOffset + STEP * mSpeed) % 1f;
            postInvalidateOnAnimation();
        }
    }
}
