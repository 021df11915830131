/*
 * Ringtone-settings screen built on the shared list activity. Item clicks go to the presenter's
 * onClick by key. Slider changes pass through the base handling first and then go to the
 * presenter's resetDpValue. The list is refreshed each time the screen resumes, so values changed
 * on another screen appear on return. Switch and checkbox events are ignored.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.RingToneSettingPresenter;

public class RingToneSettingActivity extends BaseListActivity {
    private RingToneSettingPresenter presenter;

    /**
     * The extra key matches the one the shared base reads for the device id.
     */
    public static Intent gotoRingToneSettingActivityIntent(String mDevId, Context mContext) {
        Intent intent = new Intent(mContext, com.calverex.smart.ipc.panelmore.activity.RingToneSettingActivity.class);
        intent.putExtra("extra_camera_uuid", mDevId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RingToneSettingPresenter(this,this,mDevId);
    }

    @Override
    public void onChecked(String key, boolean isChecked) {

    }

    @Override
    public void onClick(String key) {
        if (presenter != null) presenter.onClick(key);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first display, right after onCreate, as well as after returning from
        // another screen.
        if (presenter != null) presenter.updateList();
    }

    @Override
    public void onSwitched(String key, boolean isOpen) {

    }

    @Override
    public void onProgressChanged(String key, int progress) {
        // Unlike the other settings screens, this one runs the base slider handling before passing
        // the value to the presenter.
        super.onProgressChanged(key, progress);
        if (presenter != null)
            presenter.resetDpValue(key,progress);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_setting_ringtone_set);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
