/*
 * Presents the doorbell ring-sound list: message 10005 carries a chosen dp value string, which is
 * matched to a DoorBellRingSoundsMode and sent to the model. Messages 1101 and 1102 from the model
 * hide loading and refresh the list, and 1101 also closes the screen after a delay.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.calverex.smart.ipc.panelmore.model.CameraSelectBellSoundModel;
import com.calverex.smart.ipc.panelmore.model.ICameraSelectBellSoundModel;

public class CameraSelectBellRingSoundPresenter extends BasePanelMorePresenter {

    private IBaseListView mView;
    private ICameraSelectBellSoundModel mModel;

    public CameraSelectBellRingSoundPresenter(Context context , IBaseListView view, String devId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraSelectBellSoundModel(context, mHandler,devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // 1101 schedules the finish, then falls through to the shared refresh in 1102.
            case 1101:
                mView.delayToFinish(mHandler);
                // fall through
            case 1102:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 10005:
                handleSoundsSelect(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleSoundsSelect(Message msg){
        String value = (String) msg.obj;
        // Every DoorBellRingSoundsMode is scanned for an equal dp value and only the first match
        // is sent; with no match nothing is sent. No loading is shown on this path.
        for (DoorBellRingSoundsMode choice: DoorBellRingSoundsMode.values()){
            if(choice.getDpValue().equals(value)){
                mModel.choiceRingSongs(choice, mHandler);
                break;
            }
        }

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
