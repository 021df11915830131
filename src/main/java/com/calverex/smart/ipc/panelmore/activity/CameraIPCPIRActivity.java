/*
 * Shows the PIR settings list supplied by BaseListActivity and forwards changes to the presenter.
 * Switch toggles and slider progress go to the presenter keyed by the row id, while checkbox and
 * plain row clicks are ignored. The presenter is told about resume and pause before the base class
 * handles them.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraIPCPIRPresenter;

public class CameraIPCPIRActivity extends BaseListActivity {
    private CameraIPCPIRPresenter mPresenter;

    public static Intent getGotoIPCPIRActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraIPCPIRActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created right after super.onCreate, so the inherited mDevId must
        // already be set by the base class at that point.
        mPresenter = new CameraIPCPIRPresenter(this, this, mDevId);
    }

    /**
     * Left empty: checkbox changes and row clicks on this screen trigger no action.
     */
    @Override
    public void onChecked(String id, boolean isChecked) {
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        mPresenter.onSwitched(id, isOpen);
    }

    @Override
    public void onProgressChanged(String id, int progress) {
        mPresenter.onProgressChanged(id, progress);
    }

    @Override
    public void onClick(String id) {
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_pir_set);
    }

    @Override
    protected void onResume() {
        // The presenter is notified before super.onResume here and before super.onPause below,
        // unlike the gateway screen, which calls super first.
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
