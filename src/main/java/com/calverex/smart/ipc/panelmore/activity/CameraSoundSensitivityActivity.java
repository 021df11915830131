/*
 * A list screen for sound detection sensitivity on which only checkbox events matter. Each check
 * goes to a sensitivity presenter created in onCreate from mDevId. Clicks and switches are
 * ignored. The title reuses the ipc_motion_sensitivity_settings_tips string, and lifecycle
 * callbacks are forwarded to the presenter.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraSoundSensitivityPresenter;

/**
 * 声音检测灵敏度
 */
public class CameraSoundSensitivityActivity extends BaseListActivity {

    private CameraSoundSensitivityPresenter mPresenter;

    /**
     * Carries the device id under "extra_camera_uuid" for the new screen.
     */
    public static Intent getCameraSoundSensitivityActivityIntent(String devId, Context activity) {
        Intent intent = new Intent(activity, CameraSoundSensitivityActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    private void initPresenter() {
        // Called after super.onCreate, where mDevId is read.
        mPresenter = new CameraSoundSensitivityPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onSwitched(String id, boolean isOpen) {

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_motion_sensitivity_settings_tips);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        // Picking a sensitivity level arrives as a check event, which the presenter handles by
        // item id.
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    protected void onResume() {
        // The null check skips the presenter when it has not been created.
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
        // Runs without a null check, relying on the presenter made in onCreate.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
