/*
 * Runs the night vision mode list. It follows the night mode presenter's shape but uses the
 * numeric codes 1101 (set succeeded), 1102 (set failed) and 1088 (choice made). For 1088 the
 * choice arrives as a String in msg.obj. It is matched against each NightVisionMode's data point
 * value and sent back to the model with mHandler.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.mode.NightVisionMode;
import com.calverex.smart.ipc.panelmore.model.CameraNightVisionModeModel;
import com.calverex.smart.ipc.panelmore.model.ICameraNightVisionModeModel;

public class CameraNightVisionModePresenter extends  BasePanelMorePresenter {

    private IBaseListView mView;

    private ICameraNightVisionModeModel mModel;

    public CameraNightVisionModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        mModel = new CameraNightVisionModeModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1101:
                // Success requests a delayed finish from the view, then hides loading and redraws,
                // like 1102 plus the finish.
                mView.delayToFinish(mHandler);
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1102:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1088:
                handleNightMode(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleNightMode(Message msg) {
        // choose must not be null, because equals is called on it; a non-String msg.obj throws
        // ClassCastException.
        String choose = (String) msg.obj;
        NightVisionMode type = null;
        // The values are checked in the order AUTO, IR, COLOR, and the first equal match wins.
        if (choose.equals(NightVisionMode.AUTO.getDpValue())) {
            type = NightVisionMode.AUTO;
        } else if (choose.equals(NightVisionMode.IR.getDpValue())) {
            type = NightVisionMode.IR;
        } else if (choose.equals(NightVisionMode.COLOR.getDpValue())) {
            type = NightVisionMode.COLOR;
        }
        // A string matching none of the three returns without loading or any call to the model.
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
