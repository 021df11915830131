package com.calverex.smart.uispec.list.plug.text.switchbt;

/**
 * Told when the user turns the switch of a row; the bean already holds the new state.
 */
public interface OnSwitchListener {

    void onSwitchChanged(SwitchTextBean bean);
}
