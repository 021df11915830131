/*
 * Edits a duration in seconds with hour, minute and second wheels, each shown as two digits.
 * Values pass in and out as total seconds through TimeTransferUtils, which splits them into an
 * hour, minute, second triple and joins them back. setMaxValue limits the hour wheel and installs
 * listeners that narrow the minute and second wheels whenever the wheels above them sit at the
 * maximum. setCurrentValue compares against the stored maximum, so setMaxValue must be called
 * before it.
 */
package com.calverex.smart.uispecs.component.iviewImpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.NumberPicker;
import com.calverex.smart.uispecs.component.iview.IValueView;
import com.calverex.smart.uispecs.component.iview.UIFormatter;
import com.calverex.smart.uispecs.component.util.TimeTransferUtils;

import java.util.Arrays;
import java.util.Locale;

public class TimeNumberPicker extends RelativeLayout implements IValueView {

    public static final int HMS = 0;
    public static final int HM = 1;
    private View mRl_second;
    private int mType;
    private Context mContext;
    private NumberPicker mNp_hour;
    private NumberPicker mNp_minute;
    private NumberPicker mNp_second;
    /**
     * Holds the maximum in total seconds, as set by setMaxValue. It is 0 until then.
     */
    private int max = 0;
    private UIFormatter mFormatter;

    public TimeNumberPicker(Context context) {
        super(context);
        initView(context, null);
    }

    public TimeNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.uispecs_layout_np_choose_timer, this);
        mNp_hour = findViewById(R.id.np_hour);
        mNp_minute = findViewById(R.id.np_minute);
        mRl_second = findViewById(R.id.rl_second);
        mNp_second = findViewById(R.id.np_second);

        mNp_hour.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        mNp_minute.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        mNp_second.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });

    }

    /**
     * HM hides the seconds wheel and forces it to 0, so getCurrentValue adds no seconds. Any other
     * type changes no view.
     */
    public void setTimeType(int type) {
        this.mType = type;
        if (type == HM) {
            mRl_second.setVisibility(GONE);
            mNp_second.setValue(0);
        }
    }

    @Override
    public void setCurrentValue(int value) {
        final int hms[] = TimeTransferUtils.sToHms(value);
        // Comparing the string forms tests the two triples element by element. When the value
        // equals the maximum, the minute and second caps are applied after the next layout pass.
        // The listener then removes itself, so it runs once. For example, if the maximum splits
        // into 1, 2, 5, the minute wheel gets max 2 and the second wheel max 5.
        if (TextUtils.equals(Arrays.toString(TimeTransferUtils.sToHms(max)), Arrays.toString(hms))) {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mNp_minute.setMaxValue(hms[1]);
                    mNp_second.setMaxValue(hms[2]);

                    removeOnLayoutChangeListener(this);
                }
            });
        }
        mNp_hour.setValue(hms[0]);
        mNp_minute.setValue(hms[1]);
        mNp_second.setValue(hms[2]);
    }

    @Override
    public int getCurrentValue() {
        int[] value = new int[3];
        value[0] = mNp_hour.getValue();
        value[1] = mNp_minute.getValue();
        value[2] = mNp_second.getValue();
        // For example, wheels at 1, 2 and 5 give hmsToS of that triple.
        return TimeTransferUtils.hmsToS(value);
    }

    @Override
    public String getFormatString() {
        if (mFormatter != null) {
            // The formatter receives the total seconds as text, not the two-digit wheel display.
            return mFormatter.format(String.valueOf(getCurrentValue()));
        }
        return String.valueOf(getCurrentValue());
    }

    @Override
    public void setMinValue(int min) {
        // The min argument is ignored, and every wheel starts at 0.
        mNp_hour.setMinValue(0);
        mNp_minute.setMinValue(0);
        mNp_second.setMinValue(0);
    }

    @Override
    public void setMaxValue(int max) {
        this.max = max;
        final int[] hms = TimeTransferUtils.sToHms(max);
        mNp_hour.setMaxValue(hms[0]);
        // Minutes and seconds start with the full 0 to 59 range. Only the hour limit comes from
        // the maximum.
        mNp_minute.setMaxValue(59);
        mNp_second.setMaxValue(59);

        mNp_hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // With a maximum of 1, 2, 5, moving the hour to 1 caps minutes at 2, and seconds
                // at 5 only if the minute wheel already reads 2. Moving the hour back to 0
                // restores 59 for both.
                if (newVal == hms[0]) {
                    mNp_minute.setMaxValue(hms[1]);
                    if(mNp_minute.getValue() == hms[1]) {
                        mNp_second.setMaxValue(hms[2]);
                    }
                } else {
                    mNp_minute.setMaxValue(59);
                    mNp_second.setMaxValue(59);
                }
            }
        });

        mNp_minute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Seconds are capped only when the hour and the new minute are both at the
                // maximum. Otherwise the seconds wheel gets the full range.
                if (mNp_hour.getValue() == hms[0] && newVal == hms[1]) {
                    mNp_second.setMaxValue(hms[2]);
                } else {
                    mNp_second.setMaxValue(59);
                }
            }
        });
    }

    @Override
    public void setStep(int step) {

    }

    @Override
    public void setFormatter(UIFormatter formatter) {
        mFormatter = formatter;
    }

    @Override
    public void setOnChangeListener(OnChangeListener onChangeListener) {

    }
}
