/*
 * Shows a list-style settings screen for one device and passes the user's actions to a
 * CameraStationDoorbellPresenter. The presenter is built in onCreate from this activity and the
 * inherited device id mDevId. Clicks, switch toggles and progress changes are forwarded, and check
 * events are dropped. The presenter is resumed, paused and destroyed along with the activity.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraStationDoorbellPresenter;

public class CameraStationDoorbellSetActivity extends BaseListActivity {

    private CameraStationDoorbellPresenter mPresenter;

    /**
     * Builds the launch intent with the device id under the extra_camera_uuid key, the same key
     * the other screens here use; the caller must start it.
     */
    public static Intent getCameraStationDoorbellSetIntent(String devId, Context context) {
        Intent cameraIntent = new Intent(context, CameraStationDoorbellSetActivity.class);
        cameraIntent.putExtra("extra_camera_uuid", devId);
        return cameraIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraStationDoorbellPresenter(this, this, mDevId);
    }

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

    }

    @Override
    public void onProgressChanged(String id, int progress) {
        mPresenter.onProgressChanged(id, progress);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_doorbell_set);
    }

    /**
     * The presenter is resumed before the base activity and also paused before it. onDestroy calls
     * the presenter without a null check, so it relies on onCreate having created it.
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
