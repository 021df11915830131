/*
 * A list screen for sound detection settings that forwards all three list events (click, switch
 * and checkbox) to a sound-check presenter. The presenter is built in onCreate from mDevId. The
 * title comes from the ipc_sound_detected_switch_settings string. Resume and pause reach the
 * presenter before the superclass call.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraSoundCheckPresenter;

/**
 * 声音检测
 */
public class CameraSoundCheckActivity extends BaseListActivity {

    private CameraSoundCheckPresenter mPresenter;

    /**
     * Puts the device id under "extra_camera_uuid"; the caller must start the returned intent.
     */
    public static Intent getGotoSoundCheckActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraSoundCheckActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraSoundCheckPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {
        // Clicks, switches and checks all pass straight to the presenter with their item id.
        mPresenter.onClick(id);
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        mPresenter.onSwitched(id, isOpen);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sound_detected_switch_settings);
    }

    @Override
    protected void onResume() {
        // The presenter is notified before super.onResume, and the call is skipped if the
        // presenter is missing.
        if (null != mPresenter) {
            mPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != mPresenter) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unlike resume and pause, this has no null check, so it assumes onCreate has run.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
