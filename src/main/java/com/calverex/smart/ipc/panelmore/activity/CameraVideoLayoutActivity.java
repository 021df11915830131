/*
 * Shows video layout options for one device. Check events go to a CameraVideoLayoutPresenter built
 * in onCreate from this activity and mDevId, while clicks and switch toggles are ignored. No
 * resume or pause is passed on, and the presenter is only told when the activity is destroyed,
 * with a null check there.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraVideoLayoutPresenter;

public class CameraVideoLayoutActivity extends BaseListActivity {

    private CameraVideoLayoutPresenter mPresenter;
    /**
     * Despite its name this only builds the intent, with the device id under extra_camera_uuid;
     * the caller must start it.
     */
    public static Intent gotoCameraVideoLayoutActivity(String devId, Context activity) {
        Intent cameraIntent = new Intent(activity, CameraVideoLayoutActivity.class);
        cameraIntent.putExtra("extra_camera_uuid", devId);
        return cameraIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraVideoLayoutPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onSwitched(String id, boolean isOpen) {

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_video_layout);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter!=null){
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
