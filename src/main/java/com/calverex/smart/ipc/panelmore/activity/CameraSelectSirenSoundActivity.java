/*
 * Siren-sound selection list that passes each checked row to a CameraSelectSirenSoundPresenter,
 * constructed in onCreate with this activity and the base class's mDevId. No work is done for
 * plain clicks or switches. Resume and pause go to the presenter before the base class, and
 * onDestroy releases it before calling super.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraSelectSirenSoundPresenter;

public class CameraSelectSirenSoundActivity extends BaseListActivity {

    private CameraSelectSirenSoundPresenter mPresenter ;
    /**
     * The device id travels under the same "extra_camera_uuid" key the other settings pages use.
     */
    public static Intent getCameraSelectSirenSoundActivityIntent(String devId, Context context){
        Intent intent = new Intent(context,CameraSelectSirenSoundActivity.class);
        intent.putExtra("extra_camera_uuid",devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraSelectSirenSoundPresenter(this,this,mDevId);
    }

    @Override
    public void onClick(String name) {

    }

    @Override
    public void onChecked( String name, boolean checked) {
       // Selection logic lives in the presenter; the activity only relays the row name and its new
       // checked state.
       mPresenter.onChecked(name,checked);
    }

    @Override
    public void onSwitched(String name, boolean open) {

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_siren_sound);
    }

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
