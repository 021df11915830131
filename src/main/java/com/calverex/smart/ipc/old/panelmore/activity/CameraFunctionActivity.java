/*
 * A basic feature list screen on BaseListActivity. Row clicks and switch toggles go to
 * CameraFunctionPresenter, which rebuilds the list on every resume and is released on destroy.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraFunctionPresenter;

public class CameraFunctionActivity extends BaseListActivity {

    private CameraFunctionPresenter mPresenter;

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
        super.onResume();
        // The list is refreshed on each return to the screen, so changes made elsewhere are
        // reflected. This runs after onCreate, so the presenter already exists.
        mPresenter.updateSettingList();
    }

    @Override
    public void onChecked(String id, boolean isChecked) {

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
    String getActivityTitle() {
        return getString(R.string.ipc_basic_feature_list);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
