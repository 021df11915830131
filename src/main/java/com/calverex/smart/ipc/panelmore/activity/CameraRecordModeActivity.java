/*
 * Builds the launch intent for the record-mode settings list and forwards list interactions to a
 * CameraRecordModePresenter created for the device id held by the base list activity. Clicks and
 * checks both go through the presenter's single onOperate entry point, tagged with an operation
 * type. Each lifecycle stage reaches the presenter before the base class handles it.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraRecordModePresenter;

public class CameraRecordModeActivity extends BaseListActivity {

    private CameraRecordModePresenter mPresenter;

    /**
     * The device id is stored under the "extra_camera_uuid" key; the caller must start the
     * returned intent itself.
     */
    public static Intent gotoCameraRecordModeActivity(String devId, Context activity) {
        Intent intent = new Intent(activity, CameraRecordModeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    private void initPresenter() {
        // Runs after super.onCreate, so mDevId is read only after the base class has finished its
        // own creation.
        mPresenter = new CameraRecordModePresenter(this, this, mDevId);

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sdcard_record_mode_settings);
    }

    @Override
    public void onClick(String name) {
        // A plain click carries no checked state, so false fills the third argument.
        mPresenter.onOperate(name, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    @Override
    public void onChecked(String name, boolean checked) {
        // The loading indicator is shown before the presenter is asked to apply the new checked
        // value.
        showLoading();
        mPresenter.onOperate(name, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }

    @Override
    public void onSwitched(String name, boolean open) {

    }


    /**
     * activity生命周期
     **/
    @Override
    protected void onResume() {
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
