/*
 * A SeekBar that registers itself as its own change listener, moves a popup Indicator with the
 * thumb while it is dragged, and passes progress and touch-stop events to an optional
 * ColorSeekBarListener. init reads three attributes: the indicator type (default 1,
 * TYPE_ROUND_REC), a unit suffix, and whether the popup is enabled (default true). When the popup
 * is disabled, mIndicator stays null and every indicator call is skipped.
 */
package com.calverex.smart.uispecs.component.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.calverex.smart.uispecs.R;

/**
 * 带指示器的SeekBar
 */

public class ColorSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {


    private static final int SEPARATION_DP = 5;

    private Context context;
    private Indicator mIndicator;
    private int indicatorType;
    private String unit;
    private boolean mHasIndicator;
    private ColorSeekBarListener listener;

    public ColorSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Attributes must be read first, because mHasIndicator and indicatorType decide whether
        // and how the popup is built.
        initAttr(attrs);
        if (mHasIndicator) {
            initPopup(attrs);
        }
        initListener();
    }

    private void initListener() {
        // If outside code later calls setOnSeekBarChangeListener, it replaces this listener, and
        // the indicator and the ColorSeekBarListener stop getting events.
        setOnSeekBarChangeListener(this);
    }


    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
    }

    private void initPopup(AttributeSet attrs) {
        mIndicator = new Indicator(context, indicatorType, this);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ColorSeekBar);
        indicatorType = array.getInteger(R.styleable.ColorSeekBar_csb_indicatorType, 1);
        unit = array.getString(R.styleable.ColorSeekBar_csb_unit);
        mHasIndicator = array.getBoolean(R.styleable.ColorSeekBar_csb_indicatorPopupEnabled, true);
        getThumb().getBounds();
    }


    /**
     * With value 42 and unit "%" this gives "42%"; a null or empty unit gives just "42".
     */
    private String convertValueToMessage(int value) {
        if (TextUtils.isEmpty(unit)) {
            return value + "";
        } else {
            return value + unit;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seek, int value, boolean fromUser) {
        if (mIndicator != null) {
            mIndicator.setValue(convertValueToMessage(value));
            // The text is updated before the popup is moved to the thumb's horizontal centre.
            mIndicator.move(getThumb().getBounds().centerX());
        }
        if (listener != null) {
            // This fires for every progress change, including ones made in code (fromUser is
            // ignored).
            listener.onSeekChange(value);
        }
    }


    /**
     * 更新指示器圆点颜色
     */
    public void updateColor(int color) {
        if (mIndicator != null) {
            // This only tints the circle when the indicator is of the circle type.
            mIndicator.setCircleColor(color);
        }
    }

    /**
     * 更新指示器文字颜色
     */
    public void setIndicatorTextColor(int color) {
        if (mIndicator != null) {
            mIndicator.setTextColor(color);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mIndicator != null) {
            // The popup appears at the thumb centre when a drag starts; if it is already showing,
            // nothing changes.
            mIndicator.show(getThumb().getBounds().centerX());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            // The listener is told before the popup is dismissed.
            listener.onSeekStopTouch();
        }
        if (mIndicator != null) {
            mIndicator.dismiss();
        }
    }

    public void setColorSeekBarListener(ColorSeekBarListener progressListener) {
        this.listener = progressListener;
    }


    public interface ColorSeekBarListener {
        void onSeekChange(int value);

        void onSeekStopTouch();
    }

    /**
     * These match the csb_indicatorType values that Indicator checks to choose between circle and
     * text.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND_REC = 1;

}
