/*
 * Presenter of the sound detection page, built on this presenter's own handler. A switch or check
 * shows the loading indicator. The model's update, success or failure message then hides it.
 * Success leaves the list unchanged, an update redraws it, and a failure adds a short toast.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.ISoundCheckModel;
import com.calverex.smart.ipc.panelmore.model.SoundCheckModel;

/**
 * Presenter of the sound detection page: taps, switches and checks go to the model; its answers
 * redraw the list, and a failed change is told with a toast.
 */
public class CameraSoundCheckPresenter extends BasePanelMorePresenter {

    private final IBaseListView mView;
    private final ISoundCheckModel mModel;

    public CameraSoundCheckPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        // The model is given this presenter's handler, so its result messages come back to
        // handleMessage below.
        mModel = new SoundCheckModel(context, mHandler, devId);
        setmModel(mModel);
        // The list is drawn once here from what the model holds; afterwards it is redrawn only on
        // MSG_UPDATE_LIST.
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each handled case hides the loading indicator, because onSwitched and onChecked show it
        // before sending.
        switch (msg.what) {
            case SoundCheckModel.MSG_UPDATE_LIST:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case SoundCheckModel.MSG_OPERATE_SUCC:
                mView.hideLoading();
                break;
            case SoundCheckModel.MSG_OPERATE_FAIL:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Unlike a switch or check, a tap shows no loading indicator before going to the model.
     */
    public void onClick(String id) {
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, true);
    }

    public void onSwitched(String id, boolean isOpen) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    /**
     * The cast is needed because ISoundCheckModel declares no onDestroy; the model is released
     * before the base clears pending handler messages.
     */
    @Override
    public void onDestroy() {
        ((SoundCheckModel) mModel).onDestroy();
        super.onDestroy();
    }
}
