/*
 * Sends every framework progress event through one listener installed in init: it snaps the value
 * to the step, redraws, and forwards to the OnProgressChangeListener, while the tracking flag and
 * showFloater decide whether onDraw paints the floater. The floater sits in extra top padding
 * added in init, over the thumb's centre, with text from getFloaterText. Listeners go through
 * setOnProgressChangeListener, since a framework listener set directly would replace the internal
 * one and with it the snapping and forwarding.
 */
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.calverex.smart.uispecs.component.util.PercentUtils;
import com.calverex.smart.uispecs.component.util.TempUnitTransferUtils;

/**
 * Seek bar of the value views (see iviewImpl/DragSeekBar): a bar over [min, max] that snaps to
 * the step, with a floater over the thumb that shows the value while the user drags it or after
 * showFloater. The floater shows the value divided by 10^scale with its unit, converted to the
 * target unit when one is set, or, with progress type 1, as a percentage starting at 1%.
 */
public class SeekBar extends AppCompatSeekBar {

    public interface OnProgressChangeListener {

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    /**
     * Any other progress type, 0 by default, selects the unit branches of getFloaterText.
     */
    private static final int PROGRESS_TYPE_PERCENT = 1;

    private int mProgressType;
    /**
     * A step of 1 or less turns snapping off.
     */
    private int mStep = 1;
    private int mScale;
    private String mUnit;
    private String mTargetUnit;
    private OnProgressChangeListener mOnProgressChangeListener;

    private boolean mFloaterShown;
    private boolean mTracking;
    private int mIndicatorColor = Color.parseColor("#4A4A4A");
    private final Paint mFloaterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFloaterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFloaterRect = new RectF();
    /**
     * Height in pixels of the band reserved for the floater above the bar.
     */
    private int mFloaterHeight;

    public SeekBar(Context context) {
        super(context);
        init();
    }

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mFloaterTextPaint.setTextSize(12 * density);
        mFloaterTextPaint.setColor(Color.WHITE);
        mFloaterTextPaint.setTextAlign(Paint.Align.CENTER);
        // The floater is drawn in the bar's top padding.
        mFloaterHeight = (int) (24 * density);
        // Adds the band to the existing top padding, so the bar is pushed down by the floater's
        // height.
        setPadding(getPaddingLeft(), getPaddingTop() + mFloaterHeight, getPaddingRight(), getPaddingBottom());
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                // Snapping to step 5 from min 0: 12 becomes 10 and 13 becomes 15.
                int snapped = snapToStep(progress);
                if (snapped != progress) {
                    // setProgress calls back here with the snapped value.
                    setProgress(snapped);
                    return;
                }
                // Redraws so the floater follows the new value.
                invalidate();
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onProgressChanged(SeekBar.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                // While a drag is in progress, the floater shows even without showFloater.
                mTracking = true;
                invalidate();
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onStartTrackingTouch(SeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                mTracking = false;
                invalidate();
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onStopTrackingTouch(SeekBar.this);
                }
            }
        });
    }

    /**
     * Rounds to the nearest multiple of the step counted from min, capped at max; with min 0, step
     * 5 and max 98, progress 97 gives round(19.4) = 19, so 95, and progress 98 gives round(19.6) =
     * 20, so 100, capped to 98.
     */
    private int snapToStep(int progress) {
        if (mStep <= 1) {
            return progress;
        }
        int min = getMin();
        int steps = Math.round((progress - min) / (float) mStep);
        return Math.min(getMax(), min + steps * mStep);
    }

    /**
     * 0 shows the value with its unit, 1 shows it as a percentage of the range.
     */
    public void setProgressType(int progressType) {
        mProgressType = progressType;
        invalidate();
    }

    public void setThumbColor(@ColorInt int thumbColor, @ColorInt int indicatorColor) {
        setThumbTintList(ColorStateList.valueOf(thumbColor));
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorTextColor(@ColorInt int textColor) {
        mFloaterTextPaint.setColor(textColor);
        invalidate();
    }

    public void setTrackColor(@ColorInt int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    /**
     * Does not re-snap the current progress; the step applies from the next change on.
     */
    public void setStep(int step) {
        mStep = step;
    }

    /**
     * Number of decimals the value carries: 255 with scale 1 is shown as 25.5.
     */
    public void setScale(int scale) {
        mScale = scale;
        invalidate();
    }

    public void setUnit(String unit) {
        mUnit = unit;
        invalidate();
    }

    public void setTargetUnit(String targetUnit) {
        mTargetUnit = targetUnit;
        invalidate();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener;
    }

    /**
     * Keeps the floater visible after a drag ends, until hideFloater.
     */
    public void showFloater() {
        mFloaterShown = true;
        invalidate();
    }

    public void hideFloater() {
        mFloaterShown = false;
        invalidate();
    }

    /**
     * The text the floater shows for the current value.
     */
    String getFloaterText() {
        // The branches are checked in order: percent type first, then unit conversion when both
        // units are non-empty, then decimal scaling.
        int value = getProgress();
        if (mProgressType == PROGRESS_TYPE_PERCENT) {
            return PercentUtils.valueToPercentFromOne(value, getMin(), getMax()) + "%";
        }
        String unit = mUnit == null ? "" : mUnit;
        if (!TextUtils.isEmpty(mUnit) && !TextUtils.isEmpty(mTargetUnit)) {
            // When converting, the suffix is the target unit, not the source unit.
            return TempUnitTransferUtils.showOriginToTransfer(mUnit, mTargetUnit, String.valueOf(value), mScale) + mTargetUnit;
        }
        if (mScale > 0) {
            // Value 255 with scale 1 and unit "°C" gives "25.5°C"; the decimal separator follows
            // the default locale.
            return String.format("%." + mScale + "f", value / Math.pow(10, mScale)) + unit;
        }
        // A scale of 0 or less shows the raw integer with the unit.
        return value + unit;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without showFloater or a drag, only the plain bar is drawn.
        if (!mFloaterShown && !mTracking) {
            return;
        }
        String text = getFloaterText();
        // Thumb bounds are relative to the track's start, so the left padding is added and the
        // thumb offset removed to get the thumb's centre in view coordinates.
        float centerX = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().centerX();
        // Half the text width plus a quarter of the band height as side margin.
        float halfWidth = mFloaterTextPaint.measureText(text) / 2f + mFloaterHeight / 4f;
        // The band's top is the top padding minus the added band, which is the top padding the bar
        // had before init.
        float top = getPaddingTop() - mFloaterHeight;
        // The pill is 80% of the band's height, leaving a gap above the bar.
        mFloaterRect.set(centerX - halfWidth, top, centerX + halfWidth, top + mFloaterHeight * 0.8f);
        mFloaterPaint.setColor(mIndicatorColor);
        float radius = mFloaterRect.height() / 2f;
        canvas.drawRoundRect(mFloaterRect, radius, radius, mFloaterPaint);
        Paint.FontMetrics metrics = mFloaterTextPaint.getFontMetrics();
        // Centres the text vertically in the pill; ascent is negative, so the baseline lands below
        // the centre by half the glyph height.
        float baseline = mFloaterRect.centerY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, centerX, baseline, mFloaterTextPaint);
    }
}
