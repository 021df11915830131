/*
 * Alarm-audio selection list for a camera: checked rows go to a
 * CameraSelectStationDetectionAlarmPresenter made in onCreate from this activity and mDevId, while
 * clicks and switches do nothing. Lifecycle events reach the presenter before the base class, so
 * the presenter sees a pause before the base activity handles it. onDestroy likewise releases the
 * presenter before the base teardown runs.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraSelectStationDetectionAlarmPresenter;

public class CameraSelectStationDetectionAlarmActivity extends BaseListActivity {

    private CameraSelectStationDetectionAlarmPresenter mPresenter ;

    /**
     * Stores the device id under "extra_camera_uuid" and leaves starting the activity to the
     * caller.
     */
    public static Intent getCameraSelectStationDetectionAlarmIntent(String devId, Context context){
        Intent intent = new Intent(context,CameraSelectStationDetectionAlarmActivity.class);
        intent.putExtra("extra_camera_uuid",devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraSelectStationDetectionAlarmPresenter(this,this,mDevId);
    }

    @Override
    public void onClick(String name) {

    }

    @Override
    public void onChecked(String name, boolean checked) {
        // Forwarded as is; the presenter decides what a checked row changes.
        mPresenter.onChecked(name,checked);
    }

    @Override
    public void onSwitched(String name, boolean open) {

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_selection_alarm_audio);
    }

    @Override
    protected void onResume() {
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
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
