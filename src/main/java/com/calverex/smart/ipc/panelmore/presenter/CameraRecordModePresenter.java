/*
 * Presents the recording-mode list and forwards each operation unchanged to the model, which posts
 * its results on mHandler. Message 1203 hides loading and refreshes the list from the model.
 * Message 100 opens the timing settings screen for the same device.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.activity.CameraRecordModeTimingSettingActivity;
import com.calverex.smart.ipc.panelmore.model.CameraRecordModeModel;
import com.calverex.smart.ipc.panelmore.model.ICameraRecordModeModel;

public class CameraRecordModePresenter extends BasePanelMorePresenter {

    private final IBaseListView mView;
    /**
     * The device id is kept only to build the timing settings intent when message 100 arrives.
     */
    private final String mDevId;
    private final Context mContext;
    private final ICameraRecordModeModel mModel;

    public CameraRecordModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.mContext = context;
        this.mDevId = devId;
        this.mView = view;
        this.mModel = new CameraRecordModeModel(context, devId, mHandler);
        setmModel(mModel);
        view.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 100: {
                mView.gotoActivity(CameraRecordModeTimingSettingActivity.getRecordModeTimingSettingActivityIntent(mDevId, mContext));
            }
            break;
            case 1203: {
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            }
        }
        return super.handleMessage(msg);
    }

    /**
     * The operate type and check state pass straight through, and no loading is shown here, while
     * message 1203 still hides it.
     */
    public void onOperate(String opera, ICameraFunc.OPERATE_TYPE operate_type, boolean checkStatus){
        mModel.onOperate(opera, operate_type, checkStatus);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
