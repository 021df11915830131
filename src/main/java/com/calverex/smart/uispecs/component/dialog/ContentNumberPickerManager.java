/*
 * Builds the content area of a dialog that either picks one value from an evenly stepped integer
 * range or sets and runs an hours/minutes/seconds countdown. The constructor binds the views, then
 * initData picks the mode from the content type. The two picker modes map a picker index to a
 * value as min + index × step. The countdown modes link three pickers whose bounds depend on each
 * other and add a start/cancel button. The bean is shared state: picker changes write the
 * selection back into it, and its counting flag decides what the button does. getData reads
 * whichever pickers the type uses.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.NumberPicker;
import com.calverex.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeNumberPickerBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.uispecs.component.util.TimeTransferUtils;

import java.util.Locale;

public class ContentNumberPickerManager extends IContentManager {

    private static final int MIN_HOUR_24 = 0;
    private static final int MAX_HOUR_24 = 24;
    private static final int MIN_MINUTE = 0;
    private static final int MAX_MINUTE = 59;
    private static final int MIN_SECOND = 0;
    private static final int MAX_SECOND = 59;
    /**
     * Kept so that resetCountDown and hideCountDown can cancel a running timer; null when no
     * countdown is running or after hideCountDown.
     */
    private CountDownTimer countDownTimer;

    private RelativeLayout rlHour;
    private RelativeLayout rlMinute;
    private RelativeLayout rlSecond;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    private TextView tvStart;
    private NumberPicker npHour;
    private NumberPicker npMinute;
    private NumberPicker npSecond;
    private LinearLayout llCountDown;
    private LinearLayout llNumberpicker;

    private View mRlHour;
    private NumberPicker mNp_formatter;
    private TextView unitHour;
    private TextView mh1;
    private TextView mh2;
    private Typeface typeFace;

    private AbsContentTypeViewBean mbean;
    private ContentTypeEnum type;
    private IDialogListener listener;

    private NumberPicker.Formatter mFormatter;

    /**
     * Set to 10 raised to the bean's scale and used only by the display formatter of the plain
     * picker; bean values stay integers and are divided by this for display.
     */
    private double scale;

    /**
     * Same as the full constructor with no custom formatter, so the formatter picker keeps its
     * default labels.
     */
    public ContentNumberPickerManager(Context mContext, AbsContentTypeViewBean bean, ContentTypeEnum type, IDialogListener listener){
        this(mContext, bean, type, null, listener);
    }

    public ContentNumberPickerManager(Context mContext, AbsContentTypeViewBean bean, ContentTypeEnum type, NumberPicker.Formatter formatter, IDialogListener listener){
        super(mContext, R.layout.uipsecs_layout_family_dialog_content_numberpicker, null);
        mbean = bean;
        this.listener = listener;
        this.type = type;
        mFormatter = formatter;
        // initView must run before initData because initData changes visibility and listeners on
        // the views it binds; the typeface loaded here is applied to the countdown digits and
        // colons.
        typeFace = Typeface.createFromAsset(mContext.getAssets(),"fonts/UispecsSansCondensed-Bold.ttf");
        initView();
        initData();
    }

    private void initView(){
        unitHour = mContentView.findViewById(R.id.tv_unit_hour);
        mNp_formatter = mContentView.findViewById(R.id.np_formatter);
        mRlHour = mContentView.findViewById(R.id.rl_formatter);
        npHour = mContentView.findViewById(R.id.np_hour);
        rlHour = mContentView.findViewById(R.id.rl_hour);
        npMinute = mContentView.findViewById(R.id.tv_np_minute);
        rlMinute = mContentView.findViewById(R.id.rl_minute);
        npSecond = mContentView.findViewById(R.id.np_second);
        rlSecond = mContentView.findViewById(R.id.rl_second);
        tvHour = mContentView.findViewById(R.id.tvHour);
        tvMinute = mContentView.findViewById(R.id.tvMinute);
        tvSecond = mContentView.findViewById(R.id.tvSecond);
        llNumberpicker = mContentView.findViewById(R.id.ll_numberpicker);
        llCountDown = mContentView.findViewById(R.id.ll_countdown);
        tvStart = mContentView.findViewById(R.id.tvStart);
        mh1 = mContentView.findViewById(R.id.tv_mh_1);
        mh2 = mContentView.findViewById(R.id.tv_mh_2);
        tvHour.setTypeface(typeFace);
        mh1.setTypeface(typeFace);
        tvMinute.setTypeface(typeFace);
        mh2.setTypeface(typeFace);
        tvSecond.setTypeface(typeFace);
    }

    private void initData(){
        // Formatter mode hides every countdown row and the start button and shows only the
        // separate formatter picker container.
        if(type == ContentTypeEnum.TYPE_FOMMATER_NUMBERPICKER){
            ContentTypeNumberPickerBean mbean = (ContentTypeNumberPickerBean) this.mbean;
            tvStart.setVisibility(View.GONE);
            rlHour.setVisibility(View.GONE);
            rlMinute.setVisibility(View.GONE);
            rlSecond.setVisibility(View.GONE);
            tvHour.setVisibility(View.VISIBLE);
            mRlHour.setVisibility(View.VISIBLE);
            mNp_formatter.setInputTextVisible(0);
            initFormatterNumberPicker(mbean);
        }else if(type == ContentTypeEnum.TYPE_NUMBERPICKER){
            ContentTypeNumberPickerBean mbean = (ContentTypeNumberPickerBean) this.mbean;
            tvStart.setVisibility(View.GONE);
            rlMinute.setVisibility(View.GONE);
            rlSecond.setVisibility(View.GONE);
            initDpNumberPickData(mbean);
            unitHour.setText(mbean.getUnit());
        }else{
            ContentTypeCountDownBean countDownBean = (ContentTypeCountDownBean)mbean;
            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button toggles: while counting it cancels, otherwise it stores the
                    // chosen seconds and starts the countdown from the picker values.
                    if(countDownBean.isCounting()){
                        cancelCountDown(countDownBean);
                    }else{
                        // The start time goes into the bean first because hideCountDown later
                        // rebuilds the pickers from the bean, which puts the chosen time back on
                        // the wheels.
                        countDownBean.setTime((Integer) getData());
                        showCountDown(0);
                        // Only a ConfirmReturnListener hears about the start; other listener types
                        // get no call.
                        if(listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener){
                            ((FamilyDialogUtils.ConfirmReturnListener)listener).onStartCount(countDownBean.getPosition(), getData());
                        }
                    }
                }
            });
            initCountDowData(countDownBean);
            // The hours-minutes variant hides the second row, and getData also ignores its value
            // for this type.
            if(type == ContentTypeEnum.TYPE_COUNT_DOWN_HM){
                rlSecond.setVisibility(View.GONE);
            }
            // When the bean is already counting as the dialog is built, the view switches straight
            // to the countdown, starting from the picker values that initCountDowData took from
            // the bean's time.
            if(countDownBean.isNeedStartCounting()) {
                tvStart.setVisibility(View.VISIBLE);
                if (countDownBean.isCounting()) {
                    showCountDown(0);
                }
            }else{
                tvStart.setVisibility(View.GONE);
            }
        }
    }

    private void cancelCountDown(ContentTypeCountDownBean countDownBean){
        // isCounting is checked here because hideCountDown, called next, clears the flag.
        if(listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener && countDownBean.isCounting()){
            int second = TimeTransferUtils.hmsToS(new int[] {0, 0, 0});
            ((FamilyDialogUtils.ConfirmReturnListener)listener).onStop(countDownBean.getPosition(), second);
        }
        hideCountDown();
    }

    private void initFormatterNumberPicker(ContentTypeNumberPickerBean numberPickerBean){
        // The picker works on indices, not values. With min 10, max 50 and step 5, maxIndex is 8;
        // current 25 gives index 3. Integer division truncates, so a current of 27 also lands on
        // index 3, and a step of zero throws ArithmeticException.
        int maxIndex = (numberPickerBean.getMax() - numberPickerBean.getMin()) / numberPickerBean.getStep();
        int currentIndex = (numberPickerBean.getCurrent() - numberPickerBean.getMin()) / numberPickerBean.getStep();
        if(mFormatter != null){
            mNp_formatter.setFormatter(mFormatter);
        }
        mNp_formatter.setMaxValue(maxIndex);
        mNp_formatter.setMinValue(0);
        mNp_formatter.setValue(currentIndex);
        mNp_formatter.disableInput();
        mNp_formatter.setWrapSelectorWheel(numberPickerBean.isWrapSelectorWheel());
        mNp_formatter.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // currentObject is set to null when the selection equals the bean's first value,
                // and to the new value otherwise.
                if(numberPickerBean.getFirst() != (int) getData()){
                    mbean.setCurrentObject(getData());
                }else{
                    mbean.setCurrentObject(null);
                }
                // Scale 1 keeps the stored current in the bean's own integer units rather than its
                // display units.
                numberPickerBean.setCurrent((int) getShowValue(numberPickerBean, mNp_formatter.getValue(), 1));
            }
        });
    }

    private void initDpNumberPickData(final ContentTypeNumberPickerBean numberPickerBean){
        int maxIndex = (numberPickerBean.getMax() - numberPickerBean.getMin()) / numberPickerBean.getStep();
        int currentIndex = (numberPickerBean.getCurrent() - numberPickerBean.getMin()) / numberPickerBean.getStep();
        // Example: bean scale 1 gives 10. With min 0 and step 5, index 3 gives (0 + 15) / 10 =
        // 1.5, shown as "1.5" using the device's default locale. Scale 0 gives 1 and takes the
        // integer branch.
        scale = Math.pow(10, numberPickerBean.getScale());
        npHour.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if(scale == 1){
                    return String.valueOf((int) getShowValue(numberPickerBean, value, scale));
                }else{
                    return String.format("%." + numberPickerBean.getScale() + "f",  getShowValue(numberPickerBean, value, scale));
                }
            }
        });
        npHour.setMaxValue(maxIndex);
        npHour.setMinValue(0);
        npHour.setValue(currentIndex);
        npHour.disableInput();
        npHour.setWrapSelectorWheel(numberPickerBean.isWrapSelectorWheel());
        npHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if(numberPickerBean.getFirst() != (int) getData()){
                    mbean.setCurrentObject(getData());
                }else{
                    mbean.setCurrentObject(null);
                }
                numberPickerBean.setCurrent((int) getShowValue(numberPickerBean,npHour.getValue(), 1));
            }
        });
    }

    /**
     * The value is min + index × step, divided by scale and capped at getMax(). With min 10, step
     * 5, index 3 and scale 1 the result is 25.
     */
    protected double getShowValue(ContentTypeNumberPickerBean numberPickerBean, double curValue, double scale){
        double value = (numberPickerBean.getMin() + curValue * numberPickerBean.getStep()) / scale;
        if(value > numberPickerBean.getMax()){
            value = numberPickerBean.getMax();
        }
        return value;
    }

    private void initCountDowData(final ContentTypeCountDownBean countDownBean){
        int[] max;
        // A negative max or min time means no limit, so the pickers fall back to 0:00:00 through
        // 24:59:59.
        if(countDownBean.getMaxTime() > -1){
            max = TimeTransferUtils.sToHms(countDownBean.getMaxTime());
        }else{
            max = new int[]{MAX_HOUR_24, MAX_MINUTE, MAX_SECOND};
        }
        int[] min;
        if(countDownBean.getMinTime() > -1){
            min = TimeTransferUtils.sToHms(countDownBean.getMinTime());
        }else{
            min = new int[]{MIN_HOUR_24, MIN_MINUTE, MIN_SECOND};
        }
        int[] current;
        if(countDownBean.getTime() > -1){
            current = TimeTransferUtils.sToHms(countDownBean.getTime());
        }else{
            // With no time set, the pickers start at the minimum.
            current = min;
        }

        // Locale.US keeps the two-digit labels in ASCII digits whatever the device locale is.
        npHour.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        npMinute.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        npSecond.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });

        // Minute and second bounds narrow only at the ends of the range. With min {0,1,30} and max
        // {1,2,5}: at hour 0 minutes run 1–59, at hour 1 they run 0–2, and seconds are limited to
        // 30–59 only at 0:01 and to 0–5 only at 1:02.
        npHour.setMaxValue(max[0]);
        npHour.setMinValue(min[0]);
        npHour.setValue(current[0]);
        if(current[0] == max[0]){
            npMinute.setMaxValue(max[1]);
        }else{
            npMinute.setMaxValue(MAX_MINUTE);
        }
        if(current[0] == min[0]){
            npMinute.setMinValue(min[1]);
        }else{
            npMinute.setMinValue(MIN_MINUTE);
        }
        npMinute.setValue(current[1]);
        if(max[0] == current[0] && max[1] == current[1]){
            npSecond.setMaxValue(max[2]);
        }else{
            npSecond.setMaxValue(MAX_SECOND);
        }
        if(min[0] == current[0] && min[1] == current[1]){
            npSecond.setMinValue(min[2]);
        }else{
            npSecond.setMinValue(MIN_SECOND);
        }
        npSecond.setValue(current[2]);
        resetStartColor();
        // Repeats the bound rules for a new hour. Minute bounds are set before second bounds
        // because the second rules read the minute picker's current value.
        npHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if(newVal == max[0]){
                    npMinute.setMaxValue(max[1]);
                }else{
                    npMinute.setMaxValue(MAX_MINUTE);
                }
                if(newVal == min[0]){
                    npMinute.setMinValue(min[1]);
                }else{
                    npMinute.setMinValue(MIN_MINUTE);
                }
                if(newVal == max[0] && npMinute.getValue() == max[1]){
                    npSecond.setMaxValue(max[2]);
                }else{
                    npSecond.setMaxValue(MAX_SECOND);
                }
                if(newVal == min[0] && npMinute.getValue() == min[1]){
                    npSecond.setMinValue(min[2]);
                }else{
                    npSecond.setMinValue(MIN_SECOND);
                }
                resetStartColor();
            }
        });
        // A minute change can only move the seconds bounds, since the hour limits do not depend on
        // minutes.
        npMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if(npHour.getValue() == max[0] && newVal == max[1]){
                    npSecond.setMaxValue(max[2]);
                }else{
                    npSecond.setMaxValue(MAX_SECOND);
                }
                if(npHour.getValue() == min[0] && newVal == min[1]){
                    npSecond.setMinValue(min[2]);
                }else{
                    npSecond.setMinValue(MIN_SECOND);
                }
                resetStartColor();
            }
        });
        npSecond.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                resetStartColor();
            }
        });
        // When the maximum hour is 0 the hour row is hidden, and the minute row too when the
        // maximum minute is 0; their pickers still count in getData at value 0.
        if(max[0] == 0){
            rlHour.setVisibility(View.GONE);
            if(max[1] == 0){
                rlMinute.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Greys out and disables Start while all three pickers show zero, so a zero-length countdown
     * cannot be started from the button.
     */
    private void resetStartColor(){
        if(npHour.getValue() == 0 && npMinute.getValue() == 0 && npSecond.getValue() == 0){
            tvStart.setTextColor(activityWeakReference.get().getResources().getColor(R.color.uispecs_text_color_disabled));
            tvStart.setClickable(false);
        }else{
            tvStart.setTextColor(activityWeakReference.get().getResources().getColor(R.color.uispecs_text_color_title_second));
            tvStart.setClickable(true);
        }
    }

    /**
     * A positive value cancels any running timer before a new one starts, so two timers never
     * update the same views; zero or negative returns to the picker view.
     */
    public void resetCountDown(int second){
        ContentTypeCountDownBean mbean = (ContentTypeCountDownBean)this.mbean;
        if(second > 0){
            if(countDownTimer != null){
                countDownTimer.cancel();
            }
            mbean.setTime(second);
            showCountDown(second);
        }else{
            hideCountDown();
        }
    }

    /**
     * Switches the button and layout to the counting state without starting a timer.
     */
    public void reShowCountDown(){
        ((ContentTypeCountDownBean)mbean).setIsCounting(true);
        tvStart.setText(activityWeakReference.get().getResources().getString(R.string.thing_cancel));
        tvStart.setBackground(activityWeakReference.get().getResources().getDrawable(R.drawable.uispecs_selector_countdown_cancel));
        tvStart.setTextColor(activityWeakReference.get().getResources().getColor(R.color.white));
        tvStart.setClickable(true);
        llNumberpicker.setVisibility(View.GONE);
        llCountDown.setVisibility(View.VISIBLE);
    }

    /**
     * A positive time counts down from that many seconds; zero or negative counts down from the
     * current picker values.
     */
    public void showCountDown(long time){
        ((ContentTypeCountDownBean)mbean).setIsCounting(true);
        tvStart.setText(activityWeakReference.get().getResources().getString(R.string.thing_cancel));
        tvStart.setBackground(activityWeakReference.get().getResources().getDrawable(R.drawable.uispecs_selector_countdown_cancel));
        tvStart.setTextColor(activityWeakReference.get().getResources().getColor(R.color.white));
        tvStart.setClickable(true);
        llNumberpicker.setVisibility(View.GONE);
        llCountDown.setVisibility(View.VISIBLE);
        initCountDown(time);
    }

    private void initCountDown(long second){
        if(second <= 0){
            // Fills the labels right away so the display is not blank before the first tick.
            tvHour.setText(String.format(Locale.US, "%02d", npHour.getValue()));
            tvMinute.setText(String.format(Locale.US, "%02d", npMinute.getValue()));
            tvSecond.setText(String.format(Locale.US, "%02d", npSecond.getValue()));
            second = TimeTransferUtils.hmsToS(new int[]{npHour.getValue(), npMinute.getValue(), npSecond.getValue()});
        }
        // Widens minute and second to the full 0–59 range, because onTick writes every remaining
        // value into the pickers and narrowed min/max bounds could otherwise get in the way.
        npMinute.setMaxValue(59);
        npSecond.setMaxValue(59);
        // The extra 100 ms makes the first tick round down to the full starting value: 90 seconds
        // becomes 90100 ms, and the first tick shows 90 rather than 89.
        countDownTimer = new ContentCountDownTimer(second * 1000 + 100, 1000).start();
    }

    /**
     * Resets the counting flag, stops the timer and rebuilds the pickers from the bean's stored
     * time and limits, which also brings back the bounds that initCountDown widened.
     */
    public void hideCountDown(){
        ((ContentTypeCountDownBean)mbean).setIsCounting(false);
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        initCountDowData((ContentTypeCountDownBean) mbean);
        tvStart.setText(activityWeakReference.get().getResources().getString(R.string.thing_countdown_start));
        tvStart.setBackground(activityWeakReference.get().getResources().getDrawable(R.drawable.uispecs_selector_countdown_start));
        tvStart.setTextColor(activityWeakReference.get().getResources().getColor(R.color.uispecs_text_color_title_second));
        resetStartColor();
        llCountDown.setVisibility(View.GONE);
        llNumberpicker.setVisibility(View.VISIBLE);
    }

    /**
     * Not static, because each tick updates the enclosing manager's labels and pickers.
     */
    public class ContentCountDownTimer extends CountDownTimer{

        public ContentCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Truncating division: 89950 ms left gives 89 seconds.
            int second = (int) (millisUntilFinished / 1000);
            int[] hms = TimeTransferUtils.sToHms(second);
            int h = hms[0];
            int m = hms[1];
            int s = hms[2];
            mh1.setText(":");
            mh2.setText(":");
            tvHour.setText(String.format(Locale.US, "%02d", h));
            tvMinute.setText(String.format(Locale.US, "%02d", m));
            tvSecond.setText(String.format(Locale.US, "%02d", s));
            // Keeping the pickers in step with the display means getData returns the remaining
            // time while the countdown runs.
            npHour.setValue(h);
            npMinute.setValue(m);
            npSecond.setValue(s);
        }

        @Override
        public void onFinish() {
            // Reaching zero returns to the picker view like a cancel, but calls no listener.
            hideCountDown();
        }
    }

    @Override
    public Object getData() {
        Object value = null;
        switch (type){
            case TYPE_COUNT_DOWN_HM:
                value = TimeTransferUtils.hmsToS(new int[]{npHour.getValue(), npMinute.getValue(), 0});
                break;
            case TYPE_COUNT_DOWN:
                value = TimeTransferUtils.hmsToS(new int[]{npHour.getValue(), npMinute.getValue(), npSecond.getValue()});
                break;
            case TYPE_FOMMATER_NUMBERPICKER:
                value = (int) getShowValue((ContentTypeNumberPickerBean) mbean, mNp_formatter.getValue(), 1);
                break;
            case TYPE_NUMBERPICKER:
                value = (int) getShowValue((ContentTypeNumberPickerBean) mbean, npHour.getValue(), 1);
                break;
        }
        return value;
    }
}
