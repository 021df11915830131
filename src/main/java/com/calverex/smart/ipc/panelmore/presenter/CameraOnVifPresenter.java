/*
 * Drives the ONVIF settings list: clicks and switches from the view go to the model as operate
 * calls. Messages the model posts on mHandler either refresh the list or open a follow-up screen.
 * The list is pushed once at construction, then again on refreshData or on message 1.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.ipc.panelmore.activity.CameraOnvifChangePwdActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraOnvifModeActivity;
import com.calverex.smart.ipc.panelmore.model.CameraOnvifModel;
import com.calverex.smart.ipc.panelmore.model.ICameraOnvifModel;
import com.calverex.smart.ipc.panelmore.view.ICameraOnVifView;

public class CameraOnVifPresenter extends BasePanelMorePresenter {

    ICameraOnvifModel mModel;
    Context context;
    ICameraOnVifView mView;
    private static final String TAG = "CameraOnVifPresenter";

    public CameraOnVifPresenter(Context c, ICameraOnVifView v, String devId) {
        super(c);
        this.context = c;
        mView = v;
        mModel = new CameraOnvifModel(c, devId, mHandler);
        setmModel(mModel);

        // The view gets the model's list immediately, before any message arrives.
        v.updateSettingList(mModel.getShowList());
    }

    public void openOnVif() {
        mModel.openOnVif();
    }

    public void refreshData() {
        mView.updateSettingList(mModel.getShowList());
    }

    /**
     * onClick and onSwitch call the same model method and differ only in operate type and state; a
     * click always passes false.
     */
    public void onClick(String id){
        mModel.onOperateClickItem(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void onSwitch(String id, boolean isopen){
        mModel.onOperateClickItem(id, ICameraFunc.OPERATE_TYPE.SWITCH, isopen);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                mView.hideLoading();
                mView.updateSettingList(mModel.getShowList());
                break;
            // Message 1411 opens the password screen with false and no result, and message 2 opens
            // it with true and request code 30001. Message 1415 opens the mode screen with 30002,
            // so the caller's result handling must match these codes.
            case 1411:
                mView.gotoActivity(CameraOnvifChangePwdActivity.gotoOnvifChangePwdActivity(context, this.mModel.getDevId(), false));
                break;
            case 2:
                mView.gotoActivityWithResult(CameraOnvifChangePwdActivity.gotoOnvifChangePwdActivity(context, this.mModel.getDevId(), true), 30001);
                break;
            case 1415:
                mView.gotoActivityWithResult(CameraOnvifModeActivity.getGotoOnvifModeActivityIntent(mModel.getDevId(), context), 30002);
                break;

        }
        return super.handleMessage(msg);
    }
}
