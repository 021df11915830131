/*
 * Wraps one inflated view and looks up its children by resource id to set text, checked state,
 * NumberPicker range, value and labels, or listeners. Only getView caches lookups, and each setter
 * calls findViewById again.
 */
package com.calverex.smart.camera.uiview.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

public class ViewHolder {

    private View convertView;
    private SparseArray<View> views;

    public ViewHolder(View view) {
        this.convertView = view;
        this.views = new SparseArray<>();
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    public void setText(int resId, String textValue) {
        // There is no null check here, so an id missing from convertView throws
        // NullPointerException, unlike setChecked.
        TextView textView = this.convertView.findViewById(resId);
        textView.setText(textValue);
    }

    public void setChecked(int resId, boolean checked) {
        CompoundButton button = this.convertView.findViewById(resId);
        // An absent id is silently ignored.
        if (button != null) {
            button.setChecked(checked);
        }

    }

    public void setNumberPickerCurValue(int resId, int value) {
        NumberPicker numberPicker = this.convertView.findViewById(resId);
        numberPicker.setValue(value);
    }

    public void setNumberPickStartAndEndValue(int resId, int minValue, int maxValue) {
        NumberPicker numberPicker = this.convertView.findViewById(resId);
        numberPicker.setMinValue(minValue);
        numberPicker.setMaxValue(maxValue);
    }

    public void setNumberPickDisplay(int resId, String[] names){
        NumberPicker numberPicker = this.convertView.findViewById(resId);
        // Blocking focus to descendants keeps the picker's inner text field from taking focus for
        // typing.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置不能编辑
        // The labels are shown for values min through max, so the array needs at least max-min+1
        // entries or NumberPicker throws.
        numberPicker.setDisplayedValues(names);//设置id对应的NumberPicker显示内容
    }

    public void setOnClickListener(int resId, View.OnClickListener listener) {
        View view = this.convertView.findViewById(resId);
        view.setOnClickListener(listener);
    }

    public void setOncheckedChangeListener(int resId, RadioButton.OnCheckedChangeListener listener) {
        RadioButton radioButton = this.convertView.findViewById(resId);
        radioButton.setOnCheckedChangeListener(listener);
    }

    public void setOnValueChangeListener(int resId, NumberPicker.OnValueChangeListener onValueChangeListener) {
        NumberPicker radioButton = this.convertView.findViewById(resId);
        radioButton.setOnValueChangedListener(onValueChangeListener);
    }

    public View getConvertView() {
        return this.convertView;
    }

    public <T extends View> T getView(int resId) {
        View view = this.views.get(resId);
        // A lookup that finds nothing stores null, so the next call searches again.
        if (view == null) {
            view = this.convertView.findViewById(resId);
            this.views.put(resId, view);
        }

        // This is an unchecked cast. Asking for the wrong view type fails with ClassCastException
        // at the caller.
        return (T) view;
    }

}
