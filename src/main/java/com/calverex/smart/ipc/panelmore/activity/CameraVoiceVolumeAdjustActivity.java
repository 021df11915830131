/*
 * Shows sound volume settings for one device through a CameraVoiceVolumeAdjustPresenter made in
 * onCreate from this activity and mDevId. Clicks, switches and progress changes go to the
 * presenter, and check events are ignored. Each time the screen comes to the foreground, the
 * presenter is resumed and asked to rebuild its settings list, so the list is refreshed on every
 * return.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraVoiceVolumeAdjustPresenter;

public class CameraVoiceVolumeAdjustActivity extends BaseListActivity implements OnItemOperateListener {

    private CameraVoiceVolumeAdjustPresenter mPresenter;

    public static Intent getGotoVoiceVolumeAdjustActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraVoiceVolumeAdjustActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraVoiceVolumeAdjustPresenter(this, this, mDevId);
    }

    /**
     * The base class resumes first and the presenter afterwards, while in onPause the presenter
     * pauses before the base class. None of the presenter calls in this class check for null, so
     * the presenter must exist from onCreate on.
     */
    @Override
    protected void onResume() {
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
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        mPresenter.onSwitched(id, isOpen);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {

    }

    @Override
    public void onProgressChanged(String id, int progress) {
        mPresenter.onProgressChanged(id, progress);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_device_sound);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
