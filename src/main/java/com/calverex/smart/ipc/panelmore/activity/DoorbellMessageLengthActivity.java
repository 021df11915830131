/*
 * Shows a list of options for one device and forwards only check events to a
 * DoorbellMessageLengthPresenter created in onCreate from this activity and mDevId. Clicks and
 * switch toggles do nothing. The presenter gets no resume or pause calls and is destroyed after
 * the base activity's onDestroy has run.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.DoorbellMessageLengthPresenter;

public class DoorbellMessageLengthActivity extends BaseListActivity {

    private DoorbellMessageLengthPresenter presenter;

    /**
     * Returns the intent carrying the device id under extra_camera_uuid; the caller must start it.
     */
    public static Intent gotoDoorbellMessageActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, DoorbellMessageLengthActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DoorbellMessageLengthPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onSwitched(String id, boolean isOpen) {

    }

    /**
     * The null check keeps a check event that arrives without a presenter from failing.
     */
    @Override
    public void onChecked(String id, boolean isChecked) {
        if(presenter != null){
            presenter.onChecked(id, isChecked);
        }
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.doorbell_visitor_vmsg_duration);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(presenter !=  null){
            presenter.onDestroy();
        }
    }
}
