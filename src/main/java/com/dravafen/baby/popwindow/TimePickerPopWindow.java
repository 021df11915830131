package com.dravafen.baby.popwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

import com.dravafen.baby.R;

import java.lang.reflect.Field;

import org.simple.eventbus.EventBus;

/**
 * Shows a bottom popup with a TimePicker and posts the chosen time as an "HH:mm" string under the
 * timeMode tag. A time-changed listener runs checkTime, which keeps a "start" time before, or an
 * "end" time after, the bound set by setRangeTime. Until setRangeTime is called that bound is
 * 00:00. The constructor also searches the picker's view tree, two LinearLayout levels deep, for
 * the inner NumberPickers and restyles each one. Cancel only dismisses.
 */
public class TimePickerPopWindow extends PopupWindow implements
		OnClickListener {
	private View conentView;
	private TimePicker mTimePicker;
	/**
	 * Bound used by checkTime. Both fields stay 0 unless setRangeTime is called.
	 */
	private int mRangeHour;
	private int mRangeMinute;
	private String mTimeMode;

	public TimePickerPopWindow(Context context, int hour, int minute, String timeMode) {
		super(context);
		mTimeMode = timeMode;
		LayoutInflater inflater = LayoutInflater.from(context);
		conentView = inflater.inflate(R.layout.bottom_timepicker, null);
		
		// 取消和确定按钮
		conentView.findViewById(R.id.bt_cancel).setOnClickListener(this);
		conentView.findViewById(R.id.bt_ok).setOnClickListener(this);
		
		mTimePicker = (TimePicker) conentView.findViewById(R.id.timePicker);
		// Follows the device's 12/24-hour setting for display only. The values read back stay
		// 0–23.
		mTimePicker.setIs24HourView(DateFormat.is24HourFormat(context));
		mTimePicker.setCurrentHour(hour);
		mTimePicker.setCurrentMinute(minute);
		// The listener is attached after the initial hour and minute are set, so the starting
		// values are never adjusted by checkTime.
		mTimePicker.setOnTimeChangedListener(new OnTimeChangedListener() {
			
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				checkTime(hourOfDay, minute);
			}
		});
		
		setContentView(conentView);
		// 设置弹出窗体的宽和高
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);

		// 设置弹出窗体的背景
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.basecolor));
		this.setBackgroundDrawable(dw);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();
		
		
		// 查找时间选择器内部的数字选择器(可能嵌套一层LinearLayout)
		LinearLayout linearLayout=(LinearLayout) mTimePicker.getChildAt(0);
		View child;
		int count=linearLayout.getChildCount();
		for(int j=0;j<count;j++){
			child=linearLayout.getChildAt(j);
			if(child instanceof NumberPicker){
				NumberPicker numberPicker=(NumberPicker)child;
				setNumberPickerTextColor(numberPicker, context.getResources());
			}
			else if(child instanceof LinearLayout){
				// Descends one level to reach NumberPickers nested inside a further LinearLayout.
				linearLayout=(LinearLayout) child;
				int count1=linearLayout.getChildCount();
				for(int m=0;m<count1;m++){
					child=linearLayout.getChildAt(m);
					if(child instanceof NumberPicker){
						NumberPicker numberPicker=(NumberPicker)child;
						setNumberPickerTextColor(numberPicker, context.getResources());
					}
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_cancel:
			onClickCancel();
			break;
		case R.id.bt_ok:
			onClickOk();
			break;
		default:
			break;
		}
	}

        /**
         * Sets the bound that checkTime compares against. It should be called before the user
         * scrolls, or the 00:00 default applies.
         */
        public void setRangeTime(int rangeHour, int rangeMinute) {
		    mRangeHour = rangeHour;
		    mRangeMinute = rangeMinute;
        }

	/**
     * check input time and modify if it is invalid.
     * 
     * @param hour
     *            user selected hour
     * @param minute
     *            user selected minute
     */
    private void checkTime(int hour, int minute) {
		// In "start" mode a time at or after the bound is moved back one minute. With a bound of
		// 08:30, 08:30 becomes 08:29 and 09:00 becomes 08:59. In "end" mode a time at or before
		// the bound is moved forward one minute: with 18:00, 18:00 becomes 18:01 and 17:59 becomes
		// 18:00. Any other mode leaves the time as it is.
		if ("start".equalsIgnoreCase(mTimeMode)) {
			if ((hour > mRangeHour || (hour == mRangeHour && minute >= mRangeMinute))) {
				if (minute == 0) {
					mTimePicker.setCurrentHour(hour - 1);
					mTimePicker.setCurrentMinute(59);
				} else {
					mTimePicker.setCurrentMinute(minute - 1);
				}
			}
		} else if ("end".equalsIgnoreCase(mTimeMode)) {
			if ((hour < mRangeHour || (hour == mRangeHour && minute <= mRangeMinute))) {
				if (minute == 59) {
					mTimePicker.setCurrentHour(hour + 1);
					mTimePicker.setCurrentMinute(0);
				} else {
					mTimePicker.setCurrentMinute(minute + 1);
				}
			}
		}
    }

	private void onClickCancel() {
		dismiss();
	}
	
	private void onClickOk() {
		//发送消息通知
		String time = String.format("%02d:%02d", mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
		EventBus.getDefault().post(time, mTimeMode);
		dismiss();
	}
	
	/**
	 * 禁止数字选择器的输入框获取焦点,并设置分割线
	 * 
	 * @param numberPicker
	 *            数字选择器
	 * @param resources
	 *            用于加载分割线图片
	 */
	private static boolean setNumberPickerTextColor(NumberPicker numberPicker,
			Resources resources) {
		// Makes each inner text field unfocusable. It then swaps the private divider drawable by
		// reflection, printing and ignoring any failure, so the picker keeps its default look.
		boolean result = false;
		final int count = numberPicker.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = numberPicker.getChildAt(i);
			if (view instanceof EditText) {
				EditText editText = (EditText) view;
				editText.setFocusable(false);
				editText.setFocusableInTouchMode(false);
			}
		}

		try {
			Field selectionDivider = numberPicker.getClass().getDeclaredField(
					"mSelectionDivider");
			// 设置分割线
			selectionDivider.setAccessible(true);
			selectionDivider.set(numberPicker,
					resources.getDrawable(R.drawable.list_divider));
			
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
}
