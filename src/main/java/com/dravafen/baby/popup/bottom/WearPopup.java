/*
 * Wear-check variant of the bottom popup: it reveals the wear tips label and picks its content
 * layout from the model's alert type, adding a cancel button for one type.
 */
package com.dravafen.baby.popup.bottom;

import android.os.Bundle;
import android.view.View;

import com.dravafen.baby.R;
import com.dravafen.baby.popup.center.CenterPopModel;

/**
 * 底部对话框，是否佩戴弹窗
 */
public class WearPopup extends AbsBottomPopup {

    public static WearPopup newInstance(CenterPopModel centerPopModel) {
        Bundle bundle = new Bundle();
        WearPopup popup = new WearPopup();
        bundle.putParcelable("centerModel", centerPopModel);
        popup.setArguments(bundle);
        return popup;
    }

    @Override
    protected View generateContent() {
        // Safe to touch here because AbsBottomPopup finds this view before calling
        // generateContent.
        tv_wear_tips.setVisibility(View.VISIBLE);
        int layout;
        // Example: type 13 gives layout_wear_yes; type 12 gives layout_wear_no plus the cancel
        // button; any other type gives layout_wear_no without it.
        switch (centerPopModel.getAlertType()) {
            case 13:
                layout = R.layout.layout_wear_yes;
                break;
            case 12:
                // Also shows the cancel button
                layout = R.layout.layout_wear_no;
                // Cancel first notifies cancelCallback when one is set, then dismisses.
                root.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelCallback != null) {
                            cancelCallback.onClickCancel();
                        }
                        dismissAllowingStateLoss();
                    }
                });
                // v_bottom and the cancel button are made visible only in this branch.
                root.findViewById(R.id.v_bottom).setVisibility(View.VISIBLE);
                root.findViewById(R.id.tv_no).setVisibility(View.VISIBLE);
                break;
            default:
                layout = R.layout.layout_wear_no;
                break;
        }
        return getLayoutInflater().inflate(layout, fl_content, false);
    }
}
