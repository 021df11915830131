/*
 * Wraps three SeekBars from one layout (temperature, brightness and a plain numeric one with min
 * and max labels) and shows only one at a time. setSeekType picks the active bar and hides the
 * other two containers. The later setters, getters and listener registration act only on the
 * active bar, so range, step, scale or unit set before a type switch stay on the previous bar. The
 * type should therefore be set first, then the parameters, then the current value. The min and max
 * labels live only in the numeric container and pass through the optional formatter.
 */
package com.calverex.smart.uispecs.component.iviewImpl;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.SeekBar;
import com.calverex.smart.uispecs.component.iview.IValueView;
import com.calverex.smart.uispecs.component.iview.UIFormatter;

/**
 *
 * 参照 @{@link IValueView}
 *
 */
public class DragSeekBar extends LinearLayout implements IValueView {

    /**
     * These are the values setSeekType recognises. SEEKTYPE_COMMON is the one initView selects.
     */
    public static final int SEEKTYPE_COMMON = 0;
    public static final int SEEKTYPE_BRIGHT = 1;
    public static final int SEEKTYPE_TEMP = 2;
    private Context mContext;
    private SeekBar mSeek_temp;
    private View mRl_temp;
    private SeekBar mSeek_brightness;
    private View mRl_brightness;
    private View mRl_num;
    private SeekBar mSeek_num;
    private TextView mTv_num_left;
    private TextView mTv_num_right;
    private UIFormatter mFormatter;
    /**
     * This is the bar every delegating method acts on. initView sets it through setSeekType, so it
     * is non-null after construction.
     */
    private SeekBar mCurrentSeekBar;


    public DragSeekBar(Context context) {
        super(context);
        initView(context, null);
    }
    public DragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.uispecs_layout_ln_seekbar, this);
        mRl_temp = findViewById(R.id.rl_temp);
        mSeek_temp = findViewById(R.id.seek_temp);
        mRl_brightness = findViewById(R.id.rl_brightness);
        mSeek_brightness = findViewById(R.id.seek_brightness);
        mRl_num = findViewById(R.id.rl_num);
        mSeek_num = findViewById(R.id.seek_num);
        mTv_num_left = findViewById(R.id.tv_num_left);
        mTv_num_right = findViewById(R.id.tv_num_right);

        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/UispecsSansCondensed-Bold.ttf");
        mTv_num_left.setTypeface(tf);
        mTv_num_right.setTypeface(tf);

        // 更改类型
        setSeekType(SEEKTYPE_COMMON);
    }

    /**
     * An unrecognised type leaves the active bar and every visibility unchanged. The active bar's
     * progress type is still reset to 0 at the end.
     */
    public void setSeekType(int type) {
        switch (type) {
            case SEEKTYPE_TEMP:
                mCurrentSeekBar = mSeek_temp;
                mRl_temp.setVisibility(VISIBLE);
                mRl_num.setVisibility(GONE);
                mRl_brightness.setVisibility(GONE);
                break;

            case SEEKTYPE_BRIGHT:
                mCurrentSeekBar = mSeek_brightness;
                mRl_brightness.setVisibility(VISIBLE);
                mRl_temp.setVisibility(GONE);
                mRl_num.setVisibility(GONE);
                break;

            case SEEKTYPE_COMMON:
                mCurrentSeekBar = mSeek_num;
                mRl_brightness.setVisibility(GONE);
                mRl_temp.setVisibility(GONE);
                mRl_num.setVisibility(VISIBLE);
                break;
        }

        // 上下限prog在上层设置 默认采用common
        mCurrentSeekBar.setProgressType(0);
    }

    /**
     *
     * 设置Thumb颜色
     * @param thumbColor
     * @param indicatorColor
     */
    public void setThumbColor(@ColorInt int thumbColor, @ColorInt int indicatorColor) {
        if (mCurrentSeekBar != null) {
            mCurrentSeekBar.setThumbColor(thumbColor, indicatorColor);
        }
    }

    /**
     *
     * 设置指示器文字颜色
     * @param textColor
     */
    public void setIndicatorTextColor(@ColorInt int textColor) {
        if (mCurrentSeekBar != null) {
            mCurrentSeekBar.setIndicatorTextColor(textColor);
        }
    }

    /**
     * 设置轨道颜色
     * @param color
     */
    public void setTrackColor(@ColorInt int color) {
        if (mCurrentSeekBar != null) {
            mCurrentSeekBar.setTrackColor(color);
        }
    }

    /**
     * Only true has an effect, switching the active bar to progress type 1. False leaves the
     * current type, which setSeekType resets to 0.
     */
    public void isPercent(boolean isPercent) {
        if (isPercent) {
            mCurrentSeekBar.setProgressType(1);
        }
    }

    /**
     * 必须先设置参数再设置初始值！！
     * @param value
     */
    @Override
    public void setCurrentValue(int value) {
        // The value goes to the bar that is active now. Switching type afterwards shows another
        // bar with its own progress.
        mCurrentSeekBar.setProgress(value);
    }

    public void showFloater() {
        mCurrentSeekBar.showFloater();
    }

    public void hideFloater() {
        mCurrentSeekBar.hideFloater();
    }

    @Override
    public int getCurrentValue() {
        return mCurrentSeekBar.getProgress();
    }

    @Override
    public String getFormatString() {
        return getFormatString(mCurrentSeekBar.getProgress());
    }

    /**
     * Formats a raw int. For example, 25 becomes "25" with no formatter; with a formatter, the
     * string "25" is handed to it, so the formatter sees text rather than a number.
     */
    private String getFormatString(int value) {
        String ret = String.valueOf(value);
        if (mFormatter != null) {
            ret = mFormatter.format(ret);
        }
        return ret;
    }

    @Override
    public void setMinValue(int min) {
        mCurrentSeekBar.setMin(min);
        // The label text is fixed at this moment, so a formatter set later does not change it.
        // setFormatter must come before setMinValue and setMaxValue for the labels to use it.
        mTv_num_left.setText(getFormatString(min));
    }

    @Override
    public void setMaxValue(int max) {
        mCurrentSeekBar.setMax(max);
        mTv_num_right.setText(getFormatString(max));
    }

    @Override
    public void setStep(int step) {
        mCurrentSeekBar.setStep(step);
    }

    @Override
    public void setFormatter(UIFormatter formatter) {
        mFormatter = formatter;
    }

    public void setScale(int scale) {
        mCurrentSeekBar.setScale(scale);
    }

    public void setUnit(String unit) {
        mCurrentSeekBar.setUnit(unit);
    }

    public void setTargetUinit(String targetUinit) {
        mCurrentSeekBar.setTargetUnit(targetUinit);
    }

    /**
     * The wrapper is attached to the bar active at call time, so setSeekType must run first. It
     * forwards every reported progress change whatever its fromUser flag, and it ignores touch
     * start and stop.
     */
    @Override
    public void setOnChangeListener(final OnChangeListener onChangeListener) {
        mCurrentSeekBar.setOnProgressChangeListener(new SeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onChangeListener.onChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
