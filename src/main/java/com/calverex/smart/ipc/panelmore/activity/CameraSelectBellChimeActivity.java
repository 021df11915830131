/*
 * Lists chime types for a doorbell camera and hands every checked row to a SelectChimePresenter.
 * The presenter is created after super.onCreate, with this activity as context and view and keyed
 * by the base class's mDevId. Clicks and switches are not acted on here. The presenter hears
 * resume and pause before the base class does, and it is destroyed before the base teardown.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.SelectChimePresenter;

public class CameraSelectBellChimeActivity extends BaseListActivity {

    private SelectChimePresenter mPresenter;

    /**
     * Carries only the device id, under "extra_camera_uuid".
     */
    public static Intent gotoSelectBellChimeActivity(String devId, Context context) {
        Intent intent = new Intent(context, CameraSelectBellChimeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    /**
     * activity生命周期
     **/
    @Override
    protected void onResume() {
        // Skips the call when a lifecycle callback arrives and no presenter was created.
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

    private void initPresenter() {
        mPresenter = new SelectChimePresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_chime_type);
    }

    @Override
    public void onClick(String name) {

    }

    @Override
    public void onChecked(String name, boolean checked) {
        mPresenter.onChecked(name, checked);
    }

    @Override
    public void onSwitched(String name, boolean open) {

    }
}
