/*
 * Shows a choice list for one device and forwards only check events to a CameraTalkModePresenter,
 * which onCreate builds from this activity and mDevId. Clicks and switch toggles are ignored. The
 * presenter gets no resume or pause calls and is only destroyed with the activity.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraTalkModePresenter;

public class CameraTalkModeActivity extends BaseListActivity {

    private CameraTalkModePresenter mPresenter;

    /**
     * The device id goes under the extra_camera_uuid key of the returned intent, which the caller
     * must start.
     */
    public static Intent getGotoTalkModeActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraTalkModeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraTalkModePresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onSwitched(String id, boolean isOpen) {

    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_basic_talkmode);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter!=null){
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
