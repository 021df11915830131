/*
 * Presents the PIR setting list and turns a chosen mode index into a model request. The model
 * posts MSG_CHOOSE_MODE with an int index; handlePirMode maps it to a PIRMode and asks the model
 * to apply it. The model's success or fail message then refreshes the list, and on success the
 * screen also closes after a delay.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.mode.PIRMode;
import com.calverex.smart.ipc.panelmore.model.CameraPIRModel;
import com.calverex.smart.ipc.panelmore.model.ICameraPIRModel;

public class CameraPIRPresenter extends BasePanelMorePresenter {

    private IBaseListView mView;
    private ICameraPIRModel mModel;

    public CameraPIRPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraPIRModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Success falls through, so the finish is scheduled and the loading and list refresh
            // below still run.
            case CameraPIRModel.MSG_SET_SUCCESS: {
                mView.delayToFinish(mHandler);
            }
            // fall through
            case CameraPIRModel.MSG_SET_FAIL: {
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            }

            case CameraPIRModel.MSG_CHOOSE_MODE: {
                handlePirMode(msg);
                break;
            }
        }
        return super.handleMessage(msg);
    }

    private void handlePirMode(Message msg) {
        PIRMode mode = null;
        // msg.obj must be an Integer: 0 to 4 map to CLOSE, LOW, MID, HIGH and OPEN, so for example
        // 3 gives HIGH.
        int id = (int) msg.obj;
        switch (id) {
            case 0:
                mode = PIRMode.CLOSE;
                break;
            case 1:
                mode = PIRMode.LOW;
                break;
            case 2:
                mode = PIRMode.MID;
                break;
            case 3:
                mode = PIRMode.HIGH;
                break;
            case 4:
                mode = PIRMode.OPEN;
                break;
            default:
                break;
        }
        // Any other index, such as 7, leaves mode null and returns before loading is shown, so
        // nothing is sent.
        if (mode == null) {
            return;
        }
        mView.showLoading();
        mModel.choosePIRMode(mode, mHandler);
    }

    /**
     * Check toggles skip the mode mapping and go straight to the model as a CHECK operation.
     */
    public void onChecked(String opera, boolean checkStatus) {
        mView.showLoading();
        mModel.onOperate(opera, ICameraFunc.OPERATE_TYPE.CHECK, checkStatus);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
