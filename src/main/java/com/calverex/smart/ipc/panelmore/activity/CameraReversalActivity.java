/*
 * Opens the picture-flip settings list for one camera and passes each checked row to a
 * CameraReversalPresenter, created in onCreate with this activity as both its context and its
 * view. Two intent builders exist, and the longer one also stores an "isAppPlayer" boolean beside
 * the device id. The presenter is told about resume and pause before the base class, and onDestroy
 * releases it before the base teardown.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraReversalPresenter;

/**
 * CameraReversalActivity
 * 摄像机翻转页面
 */
public class CameraReversalActivity extends BaseListActivity {

    private CameraReversalPresenter mPresenter ;

    public static Intent getGotoCameraReversalActivityIntent(String devId,Context context){
        Intent intent = new Intent(context,CameraReversalActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }


    /**
     * Same as the two-argument builder, plus the isAppPlayer flag under the "isAppPlayer" key.
     */
    public static Intent getGotoCameraReversalActivityIntent(String devId, Context context, boolean isAppPlayer) {
        Intent intent = new Intent(context, CameraReversalActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        intent.putExtra("isAppPlayer", isAppPlayer);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraReversalPresenter(this,this,mDevId);
    }

    @Override
    public void onClick(String name) {

    }

    @Override
    public void onChecked( String name, final boolean checked) {
        // The activity only relays the row name and its new state; the presenter decides what the
        // change means.
        mPresenter.onChecked(name,checked);
    }

    @Override
    public void onSwitched(String name, boolean open) {

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_basic_picture_flip);
    }

    @Override
    protected void onResume() {
        // The null check skips the call if the presenter was never assigned.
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
