/*
 * Low-battery variant of the bottom popup: it supplies layout_battery_low as content and, after
 * the base setup, sets its quantity label to the fixed text "< 10%".
 */
package com.dravafen.baby.popup.bottom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.popup.center.CenterPopModel;

/**
 * 底部对话框，电量不足的弹窗
 */
public class BatteryPopup extends AbsBottomPopup {

    public static BatteryPopup newInstance(CenterPopModel centerPopModel) {
        Bundle bundle = new Bundle();
        BatteryPopup popup = new BatteryPopup();
        // Uses the "centerModel" key that AbsBottomPopup.onCreate reads back.
        bundle.putParcelable("centerModel", centerPopModel);
        popup.setArguments(bundle);
        return popup;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found through root because generateContent added the battery layout into fl_content
        // during onCreateView.
        TextView textView = root.findViewById(R.id.tv_battery_quantity);
        textView.setText("< 10%");
    }

    @Override
    protected View generateContent() {
        return getLayoutInflater().inflate(R.layout.layout_battery_low, fl_content, false);
    }
}
