/*
 * Ringtone-choice list built on the shared list activity. Only checkbox events matter here: each
 * is passed with its key to the presenter's onChecked. Switch and click events are ignored, and
 * the presenter is released on destroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.SelectRingTonePresenter;

public class SelectRingToneActivity extends BaseListActivity {
    private SelectRingTonePresenter presenter;

    /**
     * The extra key matches the one the shared base reads for the device id.
     */
    public static Intent gotoSelectRingToneActivityIntent(String mDevId, Context mContext) {
        Intent intent = new Intent(mContext, com.calverex.smart.ipc.panelmore.activity.SelectRingToneActivity.class);
        intent.putExtra("extra_camera_uuid", mDevId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SelectRingTonePresenter(this,this,mDevId);
    }

    @Override
    public void onSwitched(String key, boolean isOpen) {

    }

    @Override
    public void onChecked(String key, boolean isChecked) {
        // The null check covers events that arrive before onCreate assigns the presenter.
        if (presenter != null)
            presenter.onChecked(key,isChecked);
    }

    @Override
    public void onClick(String key) {

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_ring_tune_select);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
