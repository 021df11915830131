/*
 * Shows camera work mode choices for one device and passes only check events to a
 * CameraWorkModePresenter, which onCreate creates from this activity and mDevId. The presenter
 * follows the activity's resume, pause and destroy callbacks.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraWorkModePresenter;

public class CameraWorkModeActivity extends BaseListActivity {

    private CameraWorkModePresenter mPresenter;
    /**
     * Returns the intent without starting it, with the device id under extra_camera_uuid.
     */
    public static Intent gotoCameraWorkModeActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraWorkModeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraWorkModePresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_camera_mode);
    }

    /**
     * The presenter is resumed before the base activity and also paused before it. onDestroy calls
     * it directly, relying on onCreate having set it.
     */
    @Override
    protected void onResume() {
        if (mPresenter!=null){
            mPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mPresenter!=null){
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
