/*
 * A list screen for PIR detection settings that passes clicks, switches and slider progress to a
 * station-detection presenter built from mDevId. Checkbox events are ignored here. The title comes
 * from the ipc_detection_pir string, and resume, pause and destroy are forwarded to the presenter.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraStationDetectionPresenter;

public class CameraStationDetectionActivity extends BaseListActivity {

    private CameraStationDetectionPresenter mPresenter;

    /**
     * Builds an intent carrying the device id under "extra_camera_uuid"; starting it is left to
     * the caller.
     */
    public static Intent getCameraStationDetectionIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraStationDetectionActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraStationDetectionPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {
        // List clicks go to the presenter unchanged, keyed by item id.
        mPresenter.onClick(id);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        // Switch toggles are forwarded with their new state.
        mPresenter.onSwitched(id, isOpen);
    }

    @Override
    public void onProgressChanged(String id, int progress) {
        // Slider moves are forwarded with the item id and progress value, without a null check.
        mPresenter.onProgressChanged(id, progress);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_detection_pir);
    }

    @Override
    protected void onResume() {
        // The presenter resumes before the superclass, guarded against a null presenter.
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
        // Called without a null check, which assumes onCreate created the presenter.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
