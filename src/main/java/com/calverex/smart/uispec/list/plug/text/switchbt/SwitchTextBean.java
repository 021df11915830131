package com.calverex.smart.uispec.list.plug.text.switchbt;

import android.widget.CompoundButton;

import com.calverex.smart.uispec.list.plug.text.TextBean;

/**
 * 文字显示开关: a text row with a switch; carries the switch that last changed it.
 */
public class SwitchTextBean extends TextBean {

    private boolean open;

    private CompoundButton mButton;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public CompoundButton getmButton() {
        return mButton;
    }

    public void setmButton(CompoundButton mButton) {
        this.mButton = mButton;
    }
}
