/*
 * Shows the PIR settings as a list of checkable options backed by CameraPIRPresenter. The
 * presenter is created in onCreate from this activity and the inherited mDevId. Only check events
 * reach it; clicks and switch toggles are ignored. Resume, pause and destroy go to the presenter
 * before the base class, and resume and pause are skipped while the presenter is null.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraPIRPresenter;

public class CameraPIRActivity extends BaseListActivity {
    private CameraPIRPresenter mPresenter;

    /**
     * Builds the launch intent, with the device id stored under "extra_camera_uuid".
     */
    public static Intent getGotoPIRActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraPIRActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraPIRPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {
        //ignore
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        //ignore
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        // The checked row id and state pass to the presenter as they are.
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_pir_switch);
    }

    @Override
    protected void onResume() {
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The null check guards pause when no presenter exists.
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
