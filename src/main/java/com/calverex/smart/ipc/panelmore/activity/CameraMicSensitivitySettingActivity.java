/*
 * Settings list for microphone pickup sensitivity. The presenter, created in onCreate with this
 * activity as context and view, fills the list. Check events go to it with their data-point id,
 * and clicks and switches are ignored.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraMicSensitivitySettingPresenter;

/**
 * 拾音灵敏度配置页
 *
 */
public class CameraMicSensitivitySettingActivity extends BaseListActivity {
    private CameraMicSensitivitySettingPresenter mPresenter;

    public static Intent getJumpIntent(Context context, String devId) {
        Intent intent = new Intent(context, CameraMicSensitivitySettingActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    public String getActivityTitle() {
        return this.getString(R.string.ipc_settings_device_mic_sensitivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate so the base list screen is set up before the presenter fills
        // it.
        mPresenter = new CameraMicSensitivitySettingPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String action) {

    }

    @Override
    public void onChecked(String dpId, boolean isChecked) {
        // Forwards the data-point id and checked state so the presenter can apply the chosen
        // sensitivity.
        mPresenter.onChecked(dpId,isChecked);
    }

    @Override
    public void onSwitched(String action, boolean isSwitched) {

    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base activity is destroyed.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
