/*
 * Backs the ONVIF mode list: each click, switch or check shows loading and is forwarded to the
 * model with the matching operate type. Message 16 from the model hides loading, redraws the list
 * and asks the view to close after a delay. The class extends BasePresenter directly, so onDestroy
 * destroys the model itself.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.model.CameraOnvifModeModel;
import com.calverex.smart.ipc.panelmore.model.ICameraOnvifModeModel;

public class CameraOnvifModePresenter extends BasePresenter {

    private ICameraOnvifModeModel mModel;
    private IBaseListView mView;
    private Context mContext;

    public CameraOnvifModePresenter(Context mContext, IBaseListView mView, String mDevId) {
        super(mContext);
        this.mContext = mContext;
        this.mView = mView;
        // The model gets mHandler, which is how message 16 reaches handleMessage.
        this.mModel = new CameraOnvifModeModel(mContext, mHandler, mDevId);
        mView.updateSettingList(mModel.getListShowData());
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 16: {
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                mView.delayToFinish(mHandler);
                break;
            }
        }
        return super.handleMessage(msg);
    }

    public void onClick(String opera) {
        mView.showLoading();
        mModel.onOperate(opera, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }


    public void onSwitched(String opera, boolean checkStatus) {
        mView.showLoading();
        mModel.onOperate(opera, ICameraFunc.OPERATE_TYPE.SWITCH, checkStatus);
    }

    public void onChecked(String opera, boolean checkStatus) {
        mView.showLoading();
        mModel.onOperate(opera, ICameraFunc.OPERATE_TYPE.CHECK, checkStatus);
    }

    /**
     * The model is cast to BaseModel so its onDestroy runs before the base teardown.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
