/*
 * Runs the microphone sensitivity list. The constructor builds the model with mHandler, registers
 * it and shows the first list at once. A check change shows loading and is forwarded to the model
 * as a CHECK operation. Reply code 1 hides loading and redraws from getShowList, while code 2 only
 * hides loading and leaves the list as it was. Every message also reaches the base class.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.model.CameraMicSensitivitySettingModel;
import com.calverex.smart.ipc.panelmore.model.ICameraMicSensitivityModel;

public class CameraMicSensitivitySettingPresenter extends BasePanelMorePresenter {

    IBaseListView mView;
    ICameraMicSensitivityModel mModel;

    public CameraMicSensitivitySettingPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        mModel = new CameraMicSensitivitySettingModel(context, devId, mHandler);
        setmModel(mModel);
        mView.updateSettingList(mModel.getShowList());
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        // Loading stays up until the model posts code 1 or 2.
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                mView.hideLoading();
                mView.updateSettingList(mModel.getShowList());
                break;
            case 2:
                mView.hideLoading();
                // No redraw here, so the view keeps whatever check state the user last set.
                break;
        }
        return super.handleMessage(msg);
    }
}
