package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraMotionSensitivityPresenter;

public class CameraMotionSensitivityActivity extends BaseListActivity {
    private CameraMotionSensitivityPresenter mPresenter;

    /**
     * Builds the intent that opens this screen, with the camera's device id stored under
     * "extra_camera_uuid".
     */
    public static Intent getCameraMotionSensitivityActivityIntent(String devId, Context activity) {
        Intent intent = new Intent(activity, CameraMotionSensitivityActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_motion_sensitivity_settings);
    }

    @Override
    public void onClick(String id) {
        // not used
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {
        // not used
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        // The id of the chosen sensitivity row and its checked state go to the presenter
        // unchanged.
        mPresenter.onChecked(id, isChecked);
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
        // The null check keeps pause from calling a presenter that was never created.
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

    private void initPresenter() {
        mPresenter = new CameraMotionSensitivityPresenter(this, this,
                mDevId);
    }
}
