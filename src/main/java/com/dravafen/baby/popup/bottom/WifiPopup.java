/*
 * Weak-WiFi variant of the bottom popup; it only provides layout_wifi_signal_low as content, while
 * AbsBottomPopup handles labels, buttons and the auto-dismiss timer.
 */
package com.dravafen.baby.popup.bottom;

import android.os.Bundle;
import android.view.View;

import com.dravafen.baby.R;
import com.dravafen.baby.popup.center.CenterPopModel;

/**
 * 底部对话框，WiFi信号弱的弹窗
 */
public class WifiPopup extends AbsBottomPopup {

    public static WifiPopup newInstance(CenterPopModel centerPopModel) {
        Bundle bundle = new Bundle();
        WifiPopup popup = new WifiPopup();
        bundle.putParcelable("centerModel", centerPopModel);
        popup.setArguments(bundle);
        return popup;
    }

    @Override
    protected View generateContent() {
        // fl_content serves only as the parent for layout params; the base class attaches the
        // view.
        return getLayoutInflater().inflate(R.layout.layout_wifi_signal_low, fl_content, false);
    }
}
