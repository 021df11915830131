/*
 * Weak-Bluetooth variant of the bottom popup; it only supplies layout_bl_signal_low as content,
 * leaving labels, buttons and auto-dismiss to AbsBottomPopup.
 */
package com.dravafen.baby.popup.bottom;

import android.os.Bundle;
import android.view.View;

import com.dravafen.baby.R;
import com.dravafen.baby.popup.center.CenterPopModel;

/**
 * 底部对话框，蓝牙信号弱的弹窗
 */
public class BluetoothPopup extends AbsBottomPopup {

    public static BluetoothPopup newInstance(CenterPopModel centerPopModel) {
        Bundle bundle = new Bundle();
        BluetoothPopup popup = new BluetoothPopup();
        bundle.putParcelable("centerModel", centerPopModel);
        popup.setArguments(bundle);
        return popup;
    }

    @Override
    protected View generateContent() {
        // Passing fl_content as parent gives matching layout params without attaching; the base
        // class adds the view.
        return getLayoutInflater().inflate(R.layout.layout_bl_signal_low, fl_content, false);
    }
}
