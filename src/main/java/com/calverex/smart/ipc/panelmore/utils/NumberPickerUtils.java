package com.calverex.smart.ipc.panelmore.utils;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * Colours of the panel's number pickers (the dialogs' wheels follow the page's text colour).
 */
public class NumberPickerUtils {

    private NumberPickerUtils() {
    }

    /**
     * Gives the wheel and its input field the colour. Before Android 10 only the input field can
     * be coloured.
     */
    public static void setNumberPickerTextColor(NumberPicker numberPicker, int color) {
        if (numberPicker == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            numberPicker.setTextColor(color);
        }
        for (int i = 0; i < numberPicker.getChildCount(); i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(color);
            }
        }
        numberPicker.invalidate();
    }
}
