/*
 * Shows an app update message with close and update buttons. Each button reports the choice to an
 * OnAppUpdate callback and then dismisses the popup. Outside taps and back press are turned off as
 * ways to close it.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.call.OnAppUpdate;

import razerdp.basepopup.BasePopupWindow;

/**
 * des:app升级
 */
public class AppUpdatePopup extends BasePopupWindow {
    public AppUpdatePopup(Context context, String msg, boolean isForceUpdate, OnAppUpdate onAppUpdate) {
        super(context);
        setContentView(R.layout.layout_app_update_dialog);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        ImageView imgClose = getContentView().findViewById(R.id.img_close);
        TextView tvUpdate = getContentView().findViewById(R.id.tvUpdate);
        TextView tvContent = getContentView().findViewById(R.id.tv_content);
        // A forced update hides the close button but keeps its space, so with outside and back
        // dismissal off, the user can close the popup only through the update button.
        if (isForceUpdate) {
            imgClose.setVisibility(View.INVISIBLE);
        }
        tvContent.setText(msg);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback, neither button does anything and the popup stays open.
                if (onAppUpdate != null) {
                    onAppUpdate.onCancel();
                    dismiss();
                }
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppUpdate != null) {
                    onAppUpdate.onUpdate();
                    dismiss();
                }
            }
        });
    }
}
