/*
 * Shows the ONVIF IP type choices as a checkable list handled by CameraOnvifModePresenter. The
 * presenter is created in onCreate from this activity and the inherited mDevId. Only check events
 * are forwarded; clicks and switches are ignored. The screen does not pass resume or pause to the
 * presenter, only destroy. CameraOnVifActivity opens it with BACK_COD_CHANGE_MODE and reloads its
 * data when the user returns.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraOnvifModePresenter;

public class CameraOnvifModeActivity extends BaseListActivity {
    private CameraOnvifModePresenter mPresenter;

    /**
     * Returns an intent with the device id under "extra_camera_uuid". The caller starts the
     * activity.
     */
    public static Intent getGotoOnvifModeActivityIntent(String devId, Context context) {
        Intent onVifActivityIntent = new Intent(context, CameraOnvifModeActivity.class);
        onVifActivityIntent.putExtra("extra_camera_uuid", devId);
        return onVifActivityIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraOnvifModePresenter(this,this, mDevId);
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
        // The chosen row id and its checked state go to the presenter.
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.onvif_ip_type_config);
    }

    @Override
    protected void onDestroy() {
        // The null check skips the presenter when it was never created.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

}
