package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.MotionMonitorPresenter;

public class CameraMotionMonitorActivity extends BaseListActivity {
    private MotionMonitorPresenter mPresenter;

    /**
     * Returns an intent that carries the device id under "extra_camera_uuid". It does not start
     * the activity.
     */
    public static Intent getGotoMovementCheckActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraMotionMonitorActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MotionMonitorPresenter(this, this, mDevId);
    }

    /**
     * Clicks are forwarded here, while the sibling option screens ignore them.
     */
    @Override
    public void onClick(String id) {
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
        return getString(R.string.ipc_alarm_detected_feature_list);
    }

    @Override
    protected void onResume() {
        // If the presenter is missing, the resume notification is skipped.
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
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
