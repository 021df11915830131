/*
 * Builds a start-and-end time-range picker: the layout is inflated into this LinearLayout, and its
 * hour, minute and optional AM/PM NumberPickers are kept in step with large TextView readouts and
 * a day label. After construction, setStartEndTime must be called before the pickers hold any
 * values, because it stores the input strings and runs initView, which configures every picker and
 * attaches its handlers. Each handler rebuilds the start or end time in the clock being shown
 * (startTimeing/endTimeing). In 12-hour mode it converts that through TimeTransferUtils.twelevTo24
 * into sStartTime/sEndTime, refreshes the day label with judgeDay and reports both values to the
 * listener. These fields are the state the anonymous handlers share.
 */
package com.calverex.smart.uispecs.component.timepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.NumberPicker;
import com.calverex.smart.uispecs.component.util.TimeTransferUtils;
import com.calverex.smart.uispecs.component.util.Utils;

import java.util.Locale;

public class SETimerPicker extends LinearLayout {

    /**
     * Picks the 12-hour or 24-hour branch in initView; it changes only through setStartEndTime.
     */
    private boolean           isTimeMode12Hour = false;
    /**
     * Read at the moment of each change, so it may be set before or after setStartEndTime.
     */
    private OnTimePickerChangeListener                  listener;
    private Context          mContext;
    /**
     * The raw strings given to setStartEndTime, expected as two-digit hour, colon, minutes;
     * initView splits and compares them.
     */
    private String           startTime        , endTime;

    /**
     * Current AM/PM label text for the start side; handlers compare it with timeMode[0] to pass 0
     * for AM or 1 for PM to twelevTo24. It stays empty in 24-hour mode.
     */
    private String           mStartMode = "";
    private String           mEndMode = "";

    /**
     * Start and end times in the clock being shown (12-hour text in 12-hour mode), zero padded by
     * the handlers; judgeDay reads them.
     */
    private String           startTimeing = "";
    private String           endTimeing = "";

    private Typeface         typeface;
    /**
     * The start and end values passed to the listener. They are seeded with the raw inputs,
     * replaced by twelevTo24 output in 12-hour mode, or copied directly in 24-hour mode.
     */
    private String           sStartTime;
    private String           sEndTime;

    /**
     * Only inflates the layout; the pickers stay unconfigured until setStartEndTime runs.
     */
    public SETimerPicker(Context context) {
        super(context);
        mContext = context;
        init(context, this);
    }

    public SETimerPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        init(context, this);
    }

    /**
     * Shorthand for 24-hour mode.
     */
    public void setStartEndTime(String startTime, String endTime) {
        setStartEndTime(false, startTime, endTime);
    }

    /**
     * sStartTime and sEndTime are seeded here, so a listener that fires on the first change of one
     * side still receives the untouched value of the other side.
     */
    public void setStartEndTime(boolean isTimeMode12Hour, String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.isTimeMode12Hour = isTimeMode12Hour;
        sStartTime = startTime;
        sEndTime = endTime;
        initView();
    }

    public void setOnTimePickerChangeListener(OnTimePickerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up every view from the inflated layout, sets ranges and initial values for the chosen
     * clock, then attaches handlers. The hour range is always set before setValue so that the
     * value fits the range.
     */
    private void initView() {

        // The font is loaded from assets again each time setStartEndTime runs.
        typeface = Typeface.createFromAsset(this.getContext().getAssets(),"fonts/UispecsSansCondensed-Bold.ttf");

        final TextView mStartHour = findViewById(R.id.tv_start_hour);
        final TextView mStartMinute = findViewById(R.id.tv_start_minute);
        final TextView tvStartColon = findViewById(R.id.tv_start_mh);
        mStartHour.setTypeface(typeface);
        mStartMinute.setTypeface(typeface);
        tvStartColon.setTypeface(typeface);
        tvStartColon.setText(":");
        final TextView mEndHour = findViewById(R.id.tv_end_hour);
        final TextView mEndMinute = findViewById(R.id.tv_end_minute);
        final TextView tvEndColon = findViewById(R.id.tv_end_mh);
        mEndHour.setTypeface(typeface);
        mEndMinute.setTypeface(typeface);
        tvEndColon.setTypeface(typeface);
        tvEndColon.setText(":");
        final TextView tvDay = findViewById(R.id.tv_day);

        final NumberPicker startHour = findViewById(R.id.start_hour);
        final NumberPicker mStartMinuteNP = findViewById(R.id.start_minute);
        final NumberPicker mStartTimeMode = findViewById(R.id.start_time_mode);
        final TextView mTvStartDayMode = findViewById(R.id.tv_start_day_mode);

        final NumberPicker endHour = findViewById(R.id.end_hour);
        final NumberPicker endMinute = findViewById(R.id.end_minute);
        final NumberPicker mEndTimeMode = findViewById(R.id.end_time_mode);
        final TextView mTvEndDayMode = findViewById(R.id.tv_end_day_mode);
        // Index 0 is AM and index 1 is PM, matching the values 0 and 1 of the mode pickers and the
        // mode argument of twelevTo24.
        final String[] timeMode = {mContext.getString(R.string.timer_am), mContext.getString(R.string.timer_pm)};

        String[] mStartTime, mEndTime;

        if (isTimeMode12Hour) {
            // The converted text is split on the colon into hour [0] and minute [1]; both parts
            // are used below and parsed later.
            mStartTime = TimeTransferUtils.twentyfourTo12OnlyTime(startTime).split(":");
            mEndTime = TimeTransferUtils.twentyfourTo12OnlyTime(endTime).split(":");
            mStartHour.setText(mStartTime[0]);
            mStartMinute.setText(mStartTime[1]);
            startTimeing = TimeTransferUtils.twentyfourTo12OnlyTime(startTime);
            mEndHour.setText(mEndTime[0]);
            mEndMinute.setText(mEndTime[1]);
            endTimeing = TimeTransferUtils.twentyfourTo12OnlyTime(endTime);

            //初始为12小时制
            mStartTimeMode.setVisibility(VISIBLE);
            mStartTimeMode.setMaxValue(1);
            mStartTimeMode.setMinValue(0);
            // This is a string comparison, so it orders by hour only when hours have two digits:
            // "09:30" gives 0 (AM), while "12:00" and "18:15" give 1 (PM).
            mStartTimeMode.setValue(startTime.compareTo("12:00") < 0 ? 0 : 1);
            mStartTimeMode.disableInput();
            mStartTimeMode.setDisplayedValues(timeMode);
            mTvStartDayMode.setText(startTime.compareTo("12:00") < 0 ? R.string.timer_am : R.string.timer_pm);
            // The mode is read back from the TextView, so it holds the same resource text as the
            // timeMode entries and the later TextUtils.equals checks can match it.
            mStartMode = mTvStartDayMode.getText().toString();
            mEndTimeMode.setVisibility(VISIBLE);
            mEndTimeMode.setMaxValue(1);
            mEndTimeMode.setMinValue(0);
            mEndTimeMode.disableInput();
            mEndTimeMode.setDisplayedValues(timeMode);
            mTvEndDayMode.setVisibility(VISIBLE);
            mEndTimeMode.setValue(endTime.compareTo("12:00") < 0 ? 0 : 1);
            mTvEndDayMode.setText(endTime.compareTo("12:00") < 0 ? R.string.timer_am : R.string.timer_pm);
            mEndMode = mTvEndDayMode.getText().toString();

            // These end-picker margins are adjusted only in the 12-hour branch, to fit the extra
            // AM/PM column.
            LayoutParams mEndHourParam = (LayoutParams) endHour.getLayoutParams();
            mEndHourParam.leftMargin = 0;
            endHour.setLayoutParams(mEndHourParam);
            LayoutParams mEndMinuteParam = (LayoutParams) endMinute.getLayoutParams();
            mEndMinuteParam.rightMargin = Utils.convertDpToPixel(getContext(), 25.0F);
            endMinute.setLayoutParams(mEndMinuteParam);

            // When AM/PM changes, the label and mStartMode are updated and sStartTime is
            // recomputed from the unchanged startTimeing. Indices outside timeMode skip the label
            // update.
            mStartTimeMode.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (newVal < timeMode.length) {
                        mTvStartDayMode.setText(timeMode[newVal]);
                        mStartMode = timeMode[newVal];
                    }

                    // This handler stays attached to the mode picker after a later 24-hour
                    // setStartEndTime, and this check then keeps it from converting.
                    if (isTimeMode12Hour) {
                        sStartTime = TimeTransferUtils.twelevTo24(TextUtils.equals(mStartMode, timeMode[0]) ? 0 : 1, startTimeing);
                    }

                    if (null != listener) {
                        listener.onChange(sStartTime, sEndTime);
                    }
                    // The day label gets both mode values plus the times in the shown clock, so it
                    // reflects the new AM/PM choice.
                    tvDay.setText(TimeTransferUtils.judgeDay(getContext(), isTimeMode12Hour, mStartTimeMode.getValue(), mEndTimeMode.getValue(), startTimeing, endTimeing));
                }
            });

            mEndTimeMode.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (newVal < timeMode.length) {
                        mTvEndDayMode.setText(timeMode[newVal]);
                        mEndMode = timeMode[newVal];
                    }

                    if (isTimeMode12Hour) {
                        sEndTime = TimeTransferUtils.twelevTo24(TextUtils.equals(mEndMode, timeMode[0]) ? 0 : 1, endTimeing);
                    }

                    if (null != listener) {
                        listener.onChange(sStartTime, sEndTime);
                    }
                    tvDay.setText(TimeTransferUtils.judgeDay(getContext(), isTimeMode12Hour, mStartTimeMode.getValue(), mEndTimeMode.getValue(), startTimeing, endTimeing));
                }
            });

            //初始化前1-12
            startHour.setMaxValue(12);
            startHour.setMinValue(1);

            endHour.setMaxValue(12);
            endHour.setMinValue(1);
        } else {

            // In 24-hour mode the raw inputs are split directly and the shown-clock strings equal
            // the inputs.
            mStartTime = startTime.split(":");
            mEndTime = endTime.split(":");

            //初始为24小时制
            startHour.setMaxValue(23);
            startHour.setMinValue(0);
            endHour.setMaxValue(23);
            endHour.setMinValue(0);

            startTimeing = startTime;
            endTimeing = endTime;
            mStartHour.setText(mStartTime[0]);
            mStartMinute.setText(mStartTime[1]);
            mEndHour.setText(mEndTime[0]);
            mEndMinute.setText(mEndTime[1]);
        }

        // The initial day label uses the raw input strings, and it reads the mode pickers even in
        // 24-hour mode, where this method sets no range on them.
        tvDay.setText(TimeTransferUtils.judgeDay(getContext(), isTimeMode12Hour, mStartTimeMode.getValue(),
                mEndTimeMode.getValue(), startTime, endTime));

        // For example, "09" parses to 9. Text that is not numeric throws NumberFormatException,
        // and the hour must fall in the range set above (1–12 or 0–23).
        startHour.setValue(Integer.parseInt(mStartTime[0]));
        endHour.setValue(Integer.parseInt(mEndTime[0]));

        // Shows "9" in 12-hour mode but "09" in 24-hour mode.
        startHour.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (isTimeMode12Hour) {
                    return String.valueOf(value);
                }
                return String.format(Locale.US, "%02d", value);
            }
        });

        // Rebuilds the start time with zero padding, for example hour 7 and minute 5 give "07:05".
        // The local variable shadows the field, so the field is written through
        // SETimerPicker.this.
        startHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                String startTimeing = (newVal < 10 ? "0" + newVal : newVal) + ":" +
                        (mStartMinuteNP.getValue() < 10 ? "0" + mStartMinuteNP.getValue() : mStartMinuteNP.getValue());
                SETimerPicker.this.startTimeing = startTimeing;

                // The readout drops the leading zero in 12-hour mode but keeps it in 24-hour mode,
                // matching the formatter.
                if (isTimeMode12Hour) {
                    mStartHour.setText(newVal + "");
                } else {
                    mStartHour.setText(newVal < 10 ? "0" + newVal : newVal + "");
                }
                mStartMinute.setText(mStartMinuteNP.getValue() < 10 ? "0" + mStartMinuteNP.getValue() : mStartMinuteNP.getValue() + "");

                // The conversion uses whatever AM/PM choice mStartMode currently holds, so
                // changing the hour never flips the AM/PM choice.
                if (isTimeMode12Hour) {
                    sStartTime = TimeTransferUtils.twelevTo24(TextUtils.equals(mStartMode, timeMode[0]) ? 0 : 1, SETimerPicker.this.startTimeing);
                } else {
                    sStartTime = startTimeing;
                }

                // The new start time comes from the local variable and the end time from the field
                // last written by an end handler.
                tvDay.setText(TimeTransferUtils.judgeDay(getContext(), isTimeMode12Hour, mStartTimeMode.getValue(),
                        mEndTimeMode.getValue(), startTimeing, SETimerPicker.this.endTimeing));

                if (null != listener) {
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });

        // The range is set before setValue so the parsed minute (0–59) is accepted.
        mStartMinuteNP.setMaxValue(59);
        mStartMinuteNP.setMinValue(0);
        mStartMinuteNP.setValue(Integer.parseInt(mStartTime[1]));
        mStartMinuteNP.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });

        // Mirrors the start-hour handler, but takes the hour from startHour and the minute from
        // newVal, producing the same padded string, the same readouts and the same conversion.
        mStartMinuteNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                String startTimeing = (startHour.getValue() < 10 ? "0" + startHour.getValue() : startHour.getValue()) + ":" +
                        (newVal < 10 ? "0" + newVal : newVal);
                SETimerPicker.this.startTimeing = startTimeing;

                if (isTimeMode12Hour) {
                    mStartHour.setText(startHour.getValue() + "");
                } else {
                    mStartHour.setText(startHour.getValue() < 10 ? "0" + startHour.getValue() : startHour.getValue() + "");
                }
                mStartMinute.setText(newVal < 10 ? "0" + newVal : newVal + "");

                if (isTimeMode12Hour) {
                    sStartTime = TimeTransferUtils.twelevTo24(TextUtils.equals(mStartMode, timeMode[0]) ? 0 : 1, SETimerPicker.this.startTimeing);
                } else {
                    sStartTime = startTimeing;
                }

                tvDay.setText(TimeTransferUtils.judgeDay(getContext(), isTimeMode12Hour, mStartTimeMode.getValue(),
                        mEndTimeMode.getValue(), startTimeing, SETimerPicker.this.endTimeing));
                if (null != listener) {
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });

        // Same padding rule as the start hour, so both columns look alike.
        endHour.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (isTimeMode12Hour) {
                    return String.valueOf(value);
                }
                return String.format(Locale.US, "%02d", value);
            }
        });

        // The end-side counterpart of the start-hour handler. It writes endTimeing and sEndTime
        // and uses mEndMode for the conversion.
        endHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                String endTimeing = (newVal < 10 ? "0" + newVal : newVal) + ":" +
                        (endMinute.getValue() < 10 ? "0" + endMinute.getValue() : endMinute.getValue());
                SETimerPicker.this.endTimeing = endTimeing;

                if (isTimeMode12Hour) {
                    mEndHour.setText(newVal + "");
                } else {
                    mEndHour.setText(newVal < 10 ? "0" + newVal : newVal + "");
                }
                mEndMinute.setText(endMinute.getValue() < 10 ? "0" + endMinute.getValue() : endMinute.getValue() + "");

                if (isTimeMode12Hour) {
                    sEndTime = TimeTransferUtils.twelevTo24(TextUtils.equals(mEndMode, timeMode[0]) ? 0 : 1, SETimerPicker.this.endTimeing);
                } else {
                    sEndTime = endTimeing;
                }

                // The start time comes from the field, so the day label reflects the latest start
                // change too.
                tvDay.setText(TimeTransferUtils.judgeDay(getContext(), isTimeMode12Hour, mStartTimeMode.getValue(),
                        mEndTimeMode.getValue(), SETimerPicker.this.startTimeing, endTimeing));
                if (null != listener) {
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });

        // The range is set before setValue so the parsed end minute is accepted.
        endMinute.setMaxValue(59);
        endMinute.setMinValue(0);
        endMinute.setValue(Integer.parseInt(mEndTime[1]));
        endMinute.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });

        // Mirrors the start-minute handler for the end side, combining endHour's current value
        // with the new minute.
        endMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                String endTimeing = (endHour.getValue() < 10 ? "0" + endHour.getValue() : endHour.getValue()) + ":" +
                        (newVal < 10 ? "0" + newVal : newVal);
                SETimerPicker.this.endTimeing = endTimeing;

                if (isTimeMode12Hour) {
                    mEndHour.setText(endHour.getValue() + "");
                } else {
                    mEndHour.setText(endHour.getValue() < 10 ? "0" + endHour.getValue() : endHour.getValue() + "");
                }
                mEndMinute.setText(newVal < 10 ? "0" + newVal : newVal + "");

                if (isTimeMode12Hour) {
                    sEndTime = TimeTransferUtils.twelevTo24(TextUtils.equals(mEndMode, timeMode[0]) ? 0 : 1, SETimerPicker.this.endTimeing);
                } else {
                    sEndTime = endTimeing;
                }

                tvDay.setText(TimeTransferUtils.judgeDay(getContext(), isTimeMode12Hour, mStartTimeMode.getValue(),
                        mEndTimeMode.getValue(), SETimerPicker.this.startTimeing, endTimeing));
                if (null != listener) {
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });
    }

    /**
     * Inflates with this view as parent, attaching the children directly so that initView's
     * findViewById calls can find them.
     */
    private void init(Context context, ViewGroup view) {

        LayoutInflater.from(context).inflate(R.layout.uispecs_effective_period, view);
    }
}
