/*
 * Shows a start-and-end time range as number pickers inflated from a layout: hour and minute for
 * each end, plus AM/PM columns used in 12-hour mode. setStartEndTime must be called before the
 * pickers are usable, because it stores the raw 24-hour strings, seeds the static results and only
 * then runs initView to set ranges, initial values, formatters and listeners. Every picker change
 * rebuilds that side's time as a zero-padded HH:mm string, converts it to 24-hour form in 12-hour
 * mode, stores it in sStartTime or sEndTime, and passes both to the listener. Those two results
 * are static, so every instance of this view reads and writes the same pair.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.uispecs.component.NumberPicker;
import com.calverex.smart.uispecs.component.timepicker.OnTimePickerChangeListener;
import com.calverex.smart.uispecs.component.util.TimeTransferUtils;
import com.calverex.smart.utils.DensityUtil;

import java.util.Locale;

/**
 * @des 选择时间组件
 */
public class SETimerPicker extends LinearLayout {

    /**
     * Kept so initView can load the AM and PM label strings.
     */
    private Context mContext;
    private boolean isTimeMode12Hour = false; // 是否是 12 小时制，支持 12/24 小时制
    private OnTimePickerChangeListener listener;

    /**
     * Raw times as passed to setStartEndTime, expected as zero-padded 24-hour "HH:mm"; they decide
     * the initial picker values and AM/PM side.
     */
    private String startTime;
    private String endTime;
    /**
     * Time as shown in the pickers, which is 12-hour text in 12-hour mode; the AM/PM listeners
     * convert this, not startTime, so it must track the latest hour and minute edits.
     */
    private String startTimeShow;
    private String endTimeShow;
    /**
     * Latest 24-hour results handed to the listener; static, so the value set by one instance is
     * what another instance reports for the other side.
     */
    private static String sStartTime;
    private static String sEndTime;
    /**
     * Label text of the selected AM/PM entry; comparing it with the AM label gives the 0/1 flag
     * passed to TimeTransferUtils.twelevTo24.
     */
    private String mStartMode = "";
    private String mEndMode = "";

    public SETimerPicker(Context context) {
        super(context);
        mContext =context;
        init(context,this);
    }

    public SETimerPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext =context;
        init(context,this);
    }

    /**
     * Defaults to 24-hour mode.
     */
    public void setStartEndTime(String startTime, String endTime) {
        setStartEndTime(false, startTime, endTime);
    }

    public void setStartEndTime(boolean isTimeMode12Hour, String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.isTimeMode12Hour = isTimeMode12Hour;
        // 初始值为原始时间 初始化值必有优先传入
        setsStartTime(startTime);
        setsEndTime(endTime);
        initView();
    }

    /**
     * 监听时间变化结构
     * @param listener
     */
    public void setOnTimePickerChangeListener(OnTimePickerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the pickers from the inflated layout and configures them for the current mode and
     * times; runs only from setStartEndTime, so startTime and endTime must be non-null then.
     */
    private void initView() {
        String[] startWorks = null;
        String[] endWorks = null;
        final NumberPicker mStartHourNP = findViewById(R.id.start_hour);
        final NumberPicker mStartMinuteNP = findViewById(R.id.start_minute);
        final NumberPicker mEndHourNP = findViewById(R.id.end_hour);
        final NumberPicker mEndMinuteNP = findViewById(R.id.end_minute);
        final NumberPicker startMode = findViewById(R.id.start_time_mode);
        final NumberPicker endMode = findViewById(R.id.end_time_mode);
        // Index 0 is AM and index 1 is PM; picker values and the flag passed to twelevTo24 both
        // rely on this order.
        final String[] timeMode = {mContext.getString(R.string.timer_am),
                mContext.getString(R.string.timer_pm)};
        if (isTimeMode12Hour) {
            // The converted string is split on ':' and its first two parts are parsed as hour and
            // minute.
            startWorks = TimeTransferUtils.twentyfourTo12OnlyTime(startTime).split(":");
            endWorks = TimeTransferUtils.twentyfourTo12OnlyTime(endTime).split(":");
            startTimeShow = TimeTransferUtils.twentyfourTo12OnlyTime(startTime);
            endTimeShow = TimeTransferUtils.twentyfourTo12OnlyTime(endTime);
            // 12 小时制 显示 AM/PM 选择
            startMode.setVisibility(VISIBLE);
            startMode.setMaxValue(1);
            startMode.setMinValue(0);
            // String comparison works because times are zero-padded: "09:30" sorts before "12:00"
            // so AM (0) is chosen, while "12:00" and "14:05" give PM (1).
            startMode.setValue(startTime.compareTo("12:00") < 0 ? 0 : 1);
            startMode.disableInput();
            startMode.setDisplayedValues(timeMode);
            mStartMode = mContext.getString(startTime.compareTo("12:00") < 0 ? R.string.timer_am : R.string.timer_pm);

            endMode.setVisibility(VISIBLE);
            endMode.setMaxValue(1);
            endMode.setMinValue(0);
            endMode.disableInput();
            endMode.setDisplayedValues(timeMode);
            endMode.setValue(endTime.compareTo("12:00") < 0 ? 0 : 1);
            mEndMode = mContext.getString(endTime.compareTo("12:00") < 0 ? R.string.timer_am : R.string.timer_pm);

            // 12 小时制下调整结束时间列的边距
            LayoutParams endWorksHParams = (LayoutParams) mEndHourNP.getLayoutParams();
            endWorksHParams.leftMargin = 0;
            mEndHourNP.setLayoutParams(endWorksHParams);

            LayoutParams endWorksHParams2 = (LayoutParams) mEndMinuteNP.getLayoutParams();
            endWorksHParams2.rightMargin = DensityUtil.dip2px(getContext(), 25);
            mEndMinuteNP.setLayoutParams(endWorksHParams2);

            startMode.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Guards against an index past the two labels; an out-of-range value keeps the
                    // previous label.
                    if (newVal < timeMode.length){
                        mStartMode = timeMode[newVal];
                    }
                    if (isTimeMode12Hour){
                        // Re-converts the currently shown 12-hour start time under the new AM/PM
                        // choice, e.g. "03:15" with PM selected gives flag 1.
                        sStartTime = TimeTransferUtils.twelevTo24(!TextUtils.equals(mStartMode, timeMode[0])?1:0, startTimeShow);
                    }
                    if (listener != null) {
                        listener.onChange(sStartTime, sEndTime);
                    }
                }
            });

            endMode.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (newVal < timeMode.length){
                        mEndMode = timeMode[newVal];
                    }
                    if (isTimeMode12Hour){
                        sEndTime = TimeTransferUtils.twelevTo24(!TextUtils.equals(mEndMode, timeMode[0])?1:0, endTimeShow);
                    }
                    if (listener != null) {
                        listener.onChange(sStartTime, sEndTime);
                    }
                }
            });

            // 12-hour hours run 1 to 12, while 24-hour mode uses 0 to 23 below.
            mStartHourNP.setMaxValue(12);
            mStartHourNP.setMinValue(1);
            mEndHourNP.setMaxValue(12);
            mEndHourNP.setMinValue(1);
        } else {
            // Raw strings are shown as-is, so they must already be "HH:mm" with at least one ':'.
            startWorks = startTime.split(":");
            endWorks = endTime.split(":");

            mStartHourNP.setMaxValue(23);
            mStartHourNP.setMinValue(0);
            mEndHourNP.setMaxValue(23);
            mEndHourNP.setMinValue(0);
            startTimeShow = startTime;
            endTimeShow = endTime;
        }
        // An unparsable hour is only logged and the picker keeps its previous value; a missing ':'
        // is not caught here, because indexing [1] below throws instead.
        try {
            mStartHourNP.setValue(Integer.parseInt(startWorks[0]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mStartHourNP.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Locale.US keeps ASCII digits whatever the device locale, so 7 always shows as
                // "07".
                return String.format(Locale.US, "%02d", value);
            }
        });
        mStartHourNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Builds zero-padded "HH:mm" from the new hour and the current minute, e.g. hour 7
                // with minute 5 gives "07:05".
                String time = (newVal < 10 ? "0" + newVal : newVal) + ":" + (mStartMinuteNP.getValue() < 10 ? "0" + mStartMinuteNP.getValue() : mStartMinuteNP.getValue());
                startTimeShow = time;
                // In 12-hour mode the shown text is converted with the AM/PM flag before it
                // becomes the result; in 24-hour mode it is already the result.
                if (isTimeMode12Hour){
                    time = TimeTransferUtils.twelevTo24(!TextUtils.equals(mStartMode, timeMode[0])?1:0, startTimeShow);
                    sStartTime = time;
                } else {
                    sStartTime = time;
                }
                if (listener != null) {
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });
        // Range is set before setValue so parsed minutes from 0 to 59 are accepted.
        mStartMinuteNP.setMaxValue(59);
        mStartMinuteNP.setMinValue(0);
        try {
            mStartMinuteNP.setValue(Integer.parseInt(startWorks[1]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mStartMinuteNP.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        mStartMinuteNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Same construction as the start hour listener, but taking the new minute and the
                // current hour.
                String time = (mStartHourNP.getValue() < 10 ? "0" + mStartHourNP.getValue() : mStartHourNP.getValue()) + ":" + (newVal < 10 ? "0" + newVal : newVal);
                startTimeShow = time;
                if (isTimeMode12Hour){
                    time = TimeTransferUtils.twelevTo24(!TextUtils.equals(mStartMode, timeMode[0])?1:0, startTimeShow);
                    sStartTime = time;
                } else {
                    sStartTime = time;
                }
                if (listener != null) {
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });
        try {
            mEndHourNP.setValue(Integer.parseInt(endWorks[0]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mEndHourNP.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        mEndHourNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Mirrors the start hour listener but updates endTimeShow and sEndTime using the
                // end AM/PM label.
                String time = (newVal < 10 ? "0" + newVal : newVal) + ":" + (mEndMinuteNP.getValue() < 10 ? "0" + mEndMinuteNP.getValue() : mEndMinuteNP.getValue());
                endTimeShow = time;
                if (isTimeMode12Hour){
                    time = TimeTransferUtils.twelevTo24(!TextUtils.equals(mEndMode, timeMode[0])?1:0, endTimeShow);
                    sEndTime = time;
                } else {
                    sEndTime = time;
                }
                if (listener != null) {
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });
        mEndMinuteNP.setMaxValue(59);
        mEndMinuteNP.setMinValue(0);
        try {
            mEndMinuteNP.setValue(Integer.parseInt(endWorks[1]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mEndMinuteNP.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        mEndMinuteNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Mirrors the start minute listener for the end side; the listener always receives
                // both sides, not just the one that changed.
                String time = (mEndHourNP.getValue() < 10 ? "0" + mEndHourNP.getValue() : mEndHourNP.getValue()) + ":" + (newVal < 10 ? "0" + newVal : newVal);
                endTimeShow = time;
                if (isTimeMode12Hour){
                    time = TimeTransferUtils.twelevTo24(!TextUtils.equals(mEndMode, timeMode[0])?1:0, endTimeShow);
                    sEndTime = time;
                } else {
                    sEndTime = time;
                }
                if (listener != null) {
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });
    }

    private void init(Context context, ViewGroup root) {
        // Inflating into this view from both constructors ensures the picker ids exist before
        // initView calls findViewById.
        LayoutInflater.from(context).inflate(R.layout.camera_cloud_cruise_timepicker, root);
    }

    /**
     * Static setters that overwrite the shared results; setStartEndTime uses them to seed the
     * initial values.
     */
    public static void setsStartTime(String startTime) {
        sStartTime = startTime;
    }

    public static void setsEndTime(String endTime) {
        sEndTime = endTime;
    }

}
