/*
 * Presents the station detection-alarm list: message 10008 passes the chosen value string straight
 * to the model. Message 10009 hides loading and redraws the list from the model. The model
 * receives mHandler at construction, which is how both messages reach handleMessage.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.model.CameraSelectStationDetectionAlarmModel;
import com.calverex.smart.ipc.panelmore.model.ICameraSelectStationDetectionAlarmModel;

public class CameraSelectStationDetectionAlarmPresenter extends BasePanelMorePresenter {

    private IBaseListView mView;
    private ICameraSelectStationDetectionAlarmModel mModel;

    public CameraSelectStationDetectionAlarmPresenter(Context context , IBaseListView view, String devId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraSelectStationDetectionAlarmModel(context, mHandler,devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // 10009 is the only case that hides loading here, and no case schedules a finish.
            case 10009:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 10008:
                handleSoundsSelect(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleSoundsSelect(Message msg){
        String value = (String) msg.obj;
        // The string goes to the model as it is, without mHandler, and no loading is shown.
        mModel.choiceRingSongs(value);
    }

    /**
     * Check toggles show loading and go to the model as CHECK operations.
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
