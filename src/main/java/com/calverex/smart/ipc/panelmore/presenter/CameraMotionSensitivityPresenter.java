/*
 * Runs the motion sensitivity list. The constructor builds the model with mHandler, registers it
 * and shows the first list at once. A check change shows loading and is forwarded as a CHECK
 * operation. Within this class, only MSG_UPDATE_LIST clears that loading and redraws the list from
 * the model. There is no separate failure code handled here.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.model.CameraMotionSensitivityModel;
import com.calverex.smart.ipc.panelmore.model.ICameraMotionSensitivityModel;

public class CameraMotionSensitivityPresenter extends BasePanelMorePresenter {

    private IBaseListView mView;
    private ICameraMotionSensitivityModel mModel;

    public CameraMotionSensitivityPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        mModel = new CameraMotionSensitivityModel(context, devId, mHandler);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CameraMotionSensitivityModel.MSG_UPDATE_LIST:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
        }
        // All messages, including MSG_UPDATE_LIST, also reach the base class.
        return super.handleMessage(msg);
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
