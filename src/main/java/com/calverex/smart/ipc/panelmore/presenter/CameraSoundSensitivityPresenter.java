/*
 * Presenter of the sound sensitivity page, built on this presenter's handler. The model posts
 * MSG_UPDATE_LIST when a sound sensitivity event arrives. That message hides the loading shown by
 * a check and redraws the list.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.model.CameraSoundSensitivityModel;

/**
 * Presenter for sound sensitivity options. A check goes to the model, and the device's answer
 * redraws the list.
 */
public class CameraSoundSensitivityPresenter extends BasePanelMorePresenter {

    private final IBaseListView mView;
    private final CameraSoundSensitivityModel mModel;

    public CameraSoundSensitivityPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        // Unlike the sound check model, this constructor takes the device id before the handler.
        mModel = new CameraSoundSensitivityModel(context, devId, mHandler);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This is the only place the loading indicator from onChecked is hidden.
        if (msg.what == CameraSoundSensitivityModel.MSG_UPDATE_LIST) {
            mView.hideLoading();
            mView.updateSettingList(mModel.getListShowData());
        }
        return super.handleMessage(msg);
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public void onDestroy() {
        // The model is released before the base drops pending handler messages.
        mModel.onDestroy();
        super.onDestroy();
    }
}
