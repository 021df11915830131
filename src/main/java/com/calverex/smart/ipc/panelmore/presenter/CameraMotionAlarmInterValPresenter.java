/*
 * Runs the motion alarm interval list. It uses the same setup as the other list presenters: the
 * model is built with mHandler, registered, and the first list is shown at once. A check change
 * shows loading and is forwarded as a CHECK operation. Reply 1101 also asks the view to finish
 * after a delay, while 1102 only hides loading and redraws.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.model.CameraMotionAlarmInterValModel;
import com.calverex.smart.ipc.panelmore.model.ICameraMotionAlarmInterValModel;

public class CameraMotionAlarmInterValPresenter extends BasePanelMorePresenter {

    private IBaseListView mView;
    private ICameraMotionAlarmInterValModel mModel;

    public CameraMotionAlarmInterValPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        mModel = new CameraMotionAlarmInterValModel(context, devId, mHandler);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1101:
                // The view is given mHandler for the delayed finish. The redraw below still runs
                // so the list shows the new value in the meantime.
                mView.delayToFinish(mHandler);
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1102:
                mView.hideLoading();
                // The redraw reloads the model's data, which replaces any check state the user set
                // in the view.
                mView.updateSettingList(mModel.getListShowData());
                break;
        }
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
