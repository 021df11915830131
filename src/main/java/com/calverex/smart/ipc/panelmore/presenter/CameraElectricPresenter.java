/*
 * Presenter for camera battery settings. It pushes the model's list to the view at construction
 * and refreshes it after results. It passes the low-power threshold and its min, max and step
 * through to the model. The threshold is stored with setElectricLowPowerLevelValue and sent with
 * putElectricLowPowerLevelValue, which shows loading. Handler messages hide loading, and codes 1,
 * 1327 and 1328 also refresh the list and close the low-power dialog.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.ipc.panelmore.model.CameraElectricModel;
import com.calverex.smart.ipc.panelmore.model.ICameraElectricModel;
import com.calverex.smart.ipc.panelmore.view.ICameraElectricView;

public class CameraElectricPresenter extends BasePanelMorePresenter {
    private ICameraElectricView mView;
    private ICameraElectricModel mModel;

    public CameraElectricPresenter(Context context, ICameraElectricView view, String devId) {
        super(context);
        mModel = new CameraElectricModel(context, mHandler, devId);
        setmModel(mModel);
        this.mView = view;
        mView.updateSettingList(mModel.getListShowData());
    }

    public int getElectricLowPowerLevelValue() {
        return mModel.getLowPowerLevelValue();
    }

    /**
     * Shows no loading; putElectricLowPowerLevelValue is the call that shows the indicator.
     */
    public void setElectricLowPowerLevelValue(int value) {
        mModel.setLowPowerLevelValue(value);
    }

    public int getMinElectricTip() {
        return mModel.getMinElectricTip();
    }

    public int getMaxElectricTip() {
        return mModel.getMaxElectricTip();
    }

    public int getStepElectricTip() {
        return mModel.getStepElectricTip();
    }

    public void putElectricLowPowerLevelValue() {
        mView.showLoading();
        mModel.putElectricLowPowerLevelValue();
    }

    /**
     * No loading is shown for a switch, but handleMessage still hides it on any reply.
     */
    public void onSwitched(String itemId, boolean newStatus) {
        mModel.onOperate(itemId, ICameraFunc.OPERATE_TYPE.SWITCH, newStatus);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Hides loading for every message. Only codes 1, 1327 and 1328 also rebuild the list and
        // dismiss the low-power dialog.
        mView.hideLoading();
        switch (msg.what) {
            case 1:
            case 1327:
            case 1328:
                mView.updateSettingList(mModel.getListShowData());
                mView.hideLowPowerDialog();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        // The model is released through its BaseModel cast before the base presenter is destroyed.
        super.onDestroy();
    }
}
