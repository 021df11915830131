/*
 * Shows the camera's basic feature settings as a list, with CameraFunctionPresenter building the
 * items and handling clicks and switches; check events are ignored. On each onResume the presenter
 * is resumed first and then rebuilds the setting list, so the list is refreshed every time the
 * screen comes back. The presenter is paused in onPause and released in onDestroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraFunctionPresenter;

/**
 * 摄像机功能设置
 */
public class CameraFunctionActivity extends BaseListActivity {

    private CameraFunctionPresenter mPresenter;

    /**
     * Builds the launch intent with the camera id under "extra_camera_uuid".
     */
    public static Intent getGotoFunctionActivityIntent(String uuid, Context context) {
        Intent intent = new Intent(context, CameraFunctionActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraFunctionPresenter(this, this, mDevId);
    }

    @Override
    protected void onResume() {
        // Here the base class resumes before the presenter, and the list is rebuilt after the
        // presenter resumes.
        super.onResume();
        mPresenter.onResume();
        mPresenter.updateSettingList();
    }

    @Override
    protected void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onClick(String itemId) {
        mPresenter.onClick(itemId);
    }

    @Override
    public void onChecked(String itemId, boolean isChecked) {
    }

    @Override
    public void onSwitched(String itemId, boolean isSwitch) {
        mPresenter.onSwitched(itemId, isSwitch);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_basic_feature_list);
    }


    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }


}
