package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraNightModePresenter;

public class CameraNightModeActivity extends BaseListActivity {
    private CameraNightModePresenter mPresenter;

    /**
     * Returns a launch intent with the device id under "extra_camera_uuid". Starting the activity
     * is left to the caller.
     */
    public static Intent getGotoNightModeActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraNightModeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraNightModePresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {
        //ignored
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        //ignored
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        // Selecting an option reaches the presenter as a row id plus its checked flag.
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_basic_night_vision);
    }

    @Override
    protected void onResume() {
        // The null check guards resume before a presenter exists.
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
