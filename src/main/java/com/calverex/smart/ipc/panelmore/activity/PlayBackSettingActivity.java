/*
 * Recording-settings screen built on the shared list activity, which supplies the list UI and the
 * inherited device id. Switch and slider changes are forwarded by key to the presenter's
 * resetDpValue, and checkbox and click events are ignored. The presenter is released when the
 * screen is destroyed.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.PlayBackSettingPresenter;

public class PlayBackSettingActivity extends BaseListActivity {
    private String TAG = "PlayBackSettingActivity";

    private PlayBackSettingPresenter presenter;

    /**
     * Uses the same "extra_camera_uuid" key as the other device settings screens.
     */
    public static Intent gotoPlayBackSettingActivityIntent(String mDevId, Context mContext) {
        Intent intent = new Intent(mContext, PlayBackSettingActivity.class);
        intent.putExtra("extra_camera_uuid", mDevId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PlayBackSettingPresenter(PlayBackSettingActivity.this,this,mDevId);
    }

    @Override
    public void onSwitched(String key, boolean isOpen) {
        // Callbacks null-check the presenter because it is assigned only after super.onCreate
        // returns.
        if (presenter != null)
            presenter.resetDpValue(key,isOpen);
    }

    @Override
    public void onProgressChanged(String key, int progress) {
        if (presenter != null)
            presenter.resetDpValue(key,progress);
    }

    @Override
    public void onChecked(String key, boolean isChecked) {

    }

    @Override
    public void onClick(String key) {

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.recording_settings);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released here once the base class has finished tearing down.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
