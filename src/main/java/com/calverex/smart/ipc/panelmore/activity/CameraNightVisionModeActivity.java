package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraNightVisionModePresenter;

public class CameraNightVisionModeActivity extends BaseListActivity {
    private CameraNightVisionModePresenter mPresenter;

    /**
     * Builds the intent for this screen, with the device id kept under "extra_camera_uuid".
     */
    public static Intent getGotoNightVisionModeActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context,CameraNightVisionModeActivity.class);
        intent.putExtra("extra_camera_uuid",devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraNightVisionModePresenter(this,this,mDevId);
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
        // The checked row id and state are passed to the presenter unchanged.
        mPresenter.onChecked(id,isChecked);
    }


    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_nightvision_mode);
    }

    @Override
    protected void onResume() {
        if(mPresenter != null){
            mPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The null check guards pause when no presenter was created.
        if(mPresenter != null){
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
