/*
 * Shows the anti-flicker setting as a BaseListActivity list, with CameraAntiFlickerPresenter
 * supplying the items and handling selection. Only check events reach the presenter; clicks and
 * switches are ignored. The presenter is created in onCreate and follows the activity's resume,
 * pause and destroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraAntiFlickerPresenter;

public class CameraAntiFlickerActivity extends BaseListActivity {
    private CameraAntiFlickerPresenter mPresenter;

    /**
     * Builds the launch intent, putting the camera id under "extra_camera_uuid".
     */
    public static Intent getGotoAntiFlickerActivityIntent(String uuid, Context context) {
        Intent intent = new Intent(context, CameraAntiFlickerActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraAntiFlickerPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String itemId) {

    }

    @Override
    public void onChecked(String itemId, boolean isChecked) {
        mPresenter.onChecked(itemId, isChecked);
    }

    @Override
    public void onSwitched(String itemId, boolean isSwitch) {

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_anti_flicker);
    }

    @Override
    protected void onResume() {
        // The presenter is notified before the base class resumes; onPause uses the same order.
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
