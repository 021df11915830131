/*
 * Shows the motion alarm interval settings as a list page whose rows come from
 * CameraMotionAlarmInterValPresenter. The presenter is built in onCreate from this activity and
 * the inherited mDevId. Of the three list events, only check events reach the presenter; clicks
 * and switch toggles are dropped. The presenter is told of resume, pause and destroy before the
 * base class handles each one. Resume and pause skip that call when no presenter exists yet.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraMotionAlarmInterValPresenter;

public class CameraMotionAlarmInterValActivity extends BaseListActivity {
    private CameraMotionAlarmInterValPresenter mPresenter;

    /**
     * Builds the launch intent for a camera, with its device id stored under the
     * "extra_camera_uuid" key. The caller starts the activity.
     */
    public static Intent getCameraMotionAlarmInterValActivityIntent(String devId, Context activity) {
        Intent intent = new Intent(activity, CameraMotionAlarmInterValActivity.class);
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
        return getString(R.string.ipc_settings_alarm_interval);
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
        // A checked row is the only choice on this screen, so the row id and its new state go
        // straight to the presenter.
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    protected void onResume() {
        // The null check lets resume run even if the presenter has not been created.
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

    private void initPresenter() {
        mPresenter = new CameraMotionAlarmInterValPresenter(this, this, mDevId);
    }
}
