/*
 * Presents the station doorbell ringtone list through the detection-alarm model interface, backed
 * by CameraSelectStationDoorbellRingtoneModel. Message 10008 passes the chosen value string
 * straight to the model. Message 10009 hides loading and redraws the list.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.model.CameraSelectStationDoorbellRingtoneModel;
import com.calverex.smart.ipc.panelmore.model.ICameraSelectStationDetectionAlarmModel;

public class CameraSelectStationDoorbellRingtonePresenter extends BasePanelMorePresenter {

    private IBaseListView mView;
    /**
     * The field is typed as the detection-alarm interface, so only that interface's methods are
     * available here.
     */
    private ICameraSelectStationDetectionAlarmModel mModel;

    public CameraSelectStationDoorbellRingtonePresenter(Context context , IBaseListView view, String devId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraSelectStationDoorbellRingtoneModel(context, mHandler,devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // Only 10009 hides loading, and there is no delayed finish path.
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
        // The chosen value goes to the model unchanged, and no loading is shown first.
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
