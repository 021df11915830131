/*
 * Shows a settings list for one device and sends clicks, switch toggles and seek bar changes to a
 * DoorbellMessageSettingPresenter built in onCreate from this activity and mDevId. Check events
 * are ignored. The list is refreshed through updateList each time the activity resumes, and the
 * presenter is destroyed after the base activity's own teardown.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.DoorbellMessageSettingPresenter;

public class DoorbellMessageActivity extends BaseListActivity {

    private DoorbellMessageSettingPresenter presenter;

    /**
     * Builds the launch intent with the device id under extra_camera_uuid; the caller must start
     * it.
     */
    public static Intent gotoDoorbellMessageSettingActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, DoorbellMessageActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DoorbellMessageSettingPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {
        if(presenter != null){
            presenter.onClick(id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(presenter != null){
            presenter.updateList();
        }
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        presenter.onSwitched(id, isOpen);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {

    }

    /**
     * The base class handles the progress change first, and the presenter then receives it as
     * onSeekChanged with the same id and value.
     */
    @Override
    public void onProgressChanged(String id, int progress) {
        super.onProgressChanged(id, progress);

        if(presenter != null){
            presenter.onSeekChanged(id, progress);
        }

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.doorbell_vmsg_conf);
    }

    /**
     * The base class is torn down before the presenter here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(presenter  != null){
            presenter.onDestroy();
        }
    }
}
