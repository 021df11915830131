/*
 * Presenter for the camera panel screen that takes the device id from the launching intent's
 * extra_camera_uuid extra, builds a CameraPanelModel on the presenter's handler and forwards
 * device name lookups to it.
 */
package com.calverex.smart.ipc.camera.tocopanel.presenter;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.blackpanel.model.CameraPanelModel;
import com.calverex.smart.camera.blackpanel.model.ICameraPanelModel;
import com.calverex.smart.ipc.camera.tocopanel.view.ICameraPanelView;

public class CameraPanelPresenter extends BasePresenter {

    private ICameraPanelModel mModel;
    protected String mDevid;

    public CameraPanelPresenter(Context context, Intent intent, ICameraPanelView mView) {
        super(context);
        mDevid = intent.getStringExtra("extra_camera_uuid");
        mModel = new CameraPanelModel(context, mHandler, mDevid);
    }

    public String getDeviceName(){
        return mModel.getDeviceName();
    }

    /**
     * Pending handler callbacks and messages are dropped before the base teardown so that none of
     * them run after the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onRestart() {

    }
}
