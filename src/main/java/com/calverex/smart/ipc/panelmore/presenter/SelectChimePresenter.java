/*
 * Presents a checkable chime list from a CameraChimeModel. onChecked shows loading and passes a
 * CHECK operation to the model, whose replies come back through mHandler. Message 1101 asks the
 * view to finish after a delay, passing it the handler, and redraws the list. Message 1102 only
 * redraws the list.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.model.CameraChimeModel;
import com.calverex.smart.ipc.panelmore.model.ICameraChimeModel;

public class SelectChimePresenter extends BasePanelMorePresenter {

    private ICameraChimeModel mModel;
    private IBaseListView mView;
    private static final String TAG = "SelectChimePresenter";

    public SelectChimePresenter(Context context, IBaseListView view,String mDevId) {
        super(context);
        mView = view;
        mModel = new CameraChimeModel(context, mHandler, mDevId);
        this.setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden for every message before the switch, including codes that fall to
        // default.
        mView.hideLoading();
        switch (msg.what) {
            case 1101:
                mView.delayToFinish(mHandler);
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;

            case 1102:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            default:
                break;

        }
        return super.handleMessage(msg);
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        // The CHECK operation type marks this as a check-state change, and isChecked carries the
        // new state.
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK,isChecked);
    }

}
