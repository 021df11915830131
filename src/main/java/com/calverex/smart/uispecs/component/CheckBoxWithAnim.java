/*
 * Adds a setChecked overload that can play a short scale-up whenever the checked state actually
 * changes.
 */
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A check box that can show its change with a short pop.
 */
public class CheckBoxWithAnim extends CheckBox {

    public CheckBoxWithAnim(Context context) {
        super(context);
    }

    public CheckBoxWithAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxWithAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked, boolean anim) {
        // The old state is read before setChecked so that the pop plays only on a real change; the
        // same state with anim true does nothing visible.
        boolean changed = checked != isChecked();
        setChecked(checked);
        if (anim && changed) {
            // Starts at 80% size and grows back to full size over 200 ms.
            setScaleX(0.8f);
            setScaleY(0.8f);
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }
}
