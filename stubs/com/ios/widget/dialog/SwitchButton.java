/*
 * Stands in for the iOS-style SwitchButton of com.ios.widget.dialog, a library no repository serves. A
 * platform Switch: a CompoundButton that keeps its checked state and reports changes.
 */
package com.ios.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
