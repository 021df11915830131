/*
 * Runs the night mode list. The model reports three codes through mHandler: MSG_SET_SUCCESS and
 * MSG_SET_FAIL both redraw the list, and success also asks the view to finish after a delay.
 * MSG_CHOOSE_MODE carries an Integer choice. handleNightMode maps that choice to a NightStatusMode
 * and sends it back to the model, which then reports the result through the same handler.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.mode.NightStatusMode;
import com.calverex.smart.ipc.panelmore.model.CameraNightModeModel;
import com.calverex.smart.ipc.panelmore.model.ICameraNightModeModel;

public class CameraNightModePresenter extends BasePanelMorePresenter{

    private IBaseListView mView;

    private ICameraNightModeModel mModel;

    public CameraNightModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        mModel = new CameraNightModeModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CameraNightModeModel.MSG_SET_SUCCESS:
                // The list is still redrawn after the delayed finish is requested, so the new mode
                // shows until the view acts on it.
                mView.delayToFinish(mHandler);
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case CameraNightModeModel.MSG_SET_FAIL:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case CameraNightModeModel.MSG_CHOOSE_MODE:
                handleNightMode(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleNightMode(Message msg) {
        // msg.obj must be a non-null Integer; a null throws on unboxing, and any other type throws
        // ClassCastException.
        int choose = (Integer) msg.obj;
        NightStatusMode type = null;
        // 0 maps to AUTO, 1 to CLOSE and 2 to OPEN. For example, 1 shows loading and calls
        // chooseNightMode(CLOSE, mHandler).
        switch (choose) {
            case 0:
                type = NightStatusMode.AUTO;
                break;
            case 1:
                type = NightStatusMode.CLOSE;
                break;
            case 2:
                type = NightStatusMode.OPEN;
                break;
        }
        // An unmapped value such as 3 returns quietly, without loading or any call to the model.
        if (type == null) return;
        mView.showLoading();
        mModel.chooseNightMode(type, mHandler);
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
