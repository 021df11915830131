/*
 * Shows a bottom popup with a NumberPicker and posts the picked value on the EventBus, using the
 * timeMode string given to the constructor as the event tag. The constructor inflates the layout,
 * sends both button clicks to onClick, sets the range, the five fixed labels and the window size
 * and background, then restyles the picker. OK posts and then dismisses. Cancel only dismisses.
 */
package com.dravafen.baby.popwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.dravafen.baby.R;

import java.lang.reflect.Field;

import org.simple.eventbus.EventBus;

public class NumberPickerPopWindow extends PopupWindow implements
		OnClickListener {
	/**
	 * Root of the inflated pop_number_picker layout. It is the popup's content and the source of
	 * both buttons and the picker.
	 */
	private View conentView;
	private NumberPicker mNumberPicker;
	private String mTimeMode;

	public NumberPickerPopWindow(Context context, int value, int from, int to, String timeMode) {
		super(context);
		mTimeMode = timeMode;
		LayoutInflater inflater = LayoutInflater.from(context);
		conentView = inflater.inflate(R.layout.pop_number_picker, null);
		
		// 取消和确定按钮
		conentView.findViewById(R.id.bt_cancel).setOnClickListener(this);
		conentView.findViewById(R.id.bt_ok).setOnClickListener(this);
		
		mNumberPicker = (NumberPicker) conentView.findViewById(R.id.numberPicker);		
		mNumberPicker.setMinValue(from);
		mNumberPicker.setMaxValue(to);
		mNumberPicker.setValue(value);
		// NumberPicker shows these labels in place of the numbers, so the range from..to should
		// span at most five values. For example, from=0 and to=4 with value=2 shows "1.5".
		mNumberPicker.setDisplayedValues(new String[] {"0.5", "1.0", "1.5", "2", "2.5"});
		
		setContentView(conentView);
		// 设置弹出窗体的宽和高
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);

		// 设置弹出窗体的背景
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.basecolor));
		this.setBackgroundDrawable(dw);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// Applies the size, focus and background settings above to the window.
		this.update();
		setNumberPickerTextColor(mNumberPicker, context.getResources());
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

	private void onClickCancel() {
		dismiss();
	}
	
	private void onClickOk() {
		//发送消息通知
		EventBus.getDefault().post(new Integer(mNumberPicker.getValue()), mTimeMode);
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
		boolean result = false;
		final int count = numberPicker.getChildCount();
		// Makes the picker's inner text field unfocusable, so a tap cannot open the keyboard and
		// the value changes only by scrolling.
		for (int i = 0; i < count; i++) {
			View view = numberPicker.getChildAt(i);
			if (view instanceof EditText) {
				EditText editText = (EditText) view;
				editText.setFocusable(false);
				editText.setFocusableInTouchMode(false);
			}
		}

		try {
			// Reads a private NumberPicker field by reflection. getDeclaredField searches only the
			// runtime class itself. If the field or the drawable is missing, the exception is
			// printed and the default divider stays.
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
