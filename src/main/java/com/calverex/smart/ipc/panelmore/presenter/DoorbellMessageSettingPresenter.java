/*
 * Routes a doorbell message settings list: seek, click and switch events go to the model, which
 * replies through the shared handler. Update replies hide loading and redraw the list, with or
 * without a success or failure toast. Click replies open the message length, voice manager or
 * voice set screen for the stored device id. The constructor does not fill the list, so the first
 * render comes from updateList or an update message.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.DoorbellMessageLengthActivity;
import com.calverex.smart.ipc.panelmore.activity.DoorbellVoiceManagerActivity;
import com.calverex.smart.ipc.panelmore.activity.DoorbellVoiceSetActivity;
import com.calverex.smart.ipc.panelmore.model.DoorbellMessageSettingModel;

public class DoorbellMessageSettingPresenter extends BasePanelMorePresenter {

    private IBaseListView mView;

    private DoorbellMessageSettingModel model;

    /**
     * Kept so navigation replies build intents for the same device the model was created with.
     */
    private String mDevId;

    private Context context;

    public DoorbellMessageSettingPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.mView = view;
        this.mDevId = devId;
        this.context = context;
        model = new DoorbellMessageSettingModel(context, devId, mHandler);
        setmModel(model);
    }

    public void updateList() {
        mView.updateSettingList(model.getListShowData());
    }

    public void onSeekChanged(String type, int value) {
        model.onSeekChanged(type, value);
    }

    public void onClick(String type) {
        model.onClick(type);
    }


    public void onSwitched(String key, boolean value) {
        // Switch changes go through the model's generic operate path, with SWITCH as the operation
        // type.
        model.onOperateClickItem(key, ICameraFunc.OPERATE_TYPE.SWITCH, value);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // The three update replies share the hide-and-redraw steps and differ only in which
            // toast, if any, follows.
            case DoorbellMessageSettingModel.MSG_UPDATE:
                mView.hideLoading();
                updateList();
                break;
            case DoorbellMessageSettingModel.MSG_UPDATE_SUCCESS:
                mView.hideLoading();
                updateList();
                CameraToastUtil.showToast(context, R.string.success);
                break;
            case DoorbellMessageSettingModel.MSG_UPDATE_FAIL:
                mView.hideLoading();
                updateList();
                CameraToastUtil.showToast(context, R.string.fail);
                break;
            // Navigation replies leave the loading state and the list untouched and only open the
            // next screen.
            case DoorbellMessageSettingModel.MSG_CLICK_DOORBELL_LENGTH:
                mView.gotoActivity(DoorbellMessageLengthActivity.gotoDoorbellMessageActivityIntent(mDevId, context));
                break;

            case DoorbellMessageSettingModel.MSG_CLICK_VOICE_MANAGER:
                mView.gotoActivity(DoorbellVoiceManagerActivity.gotoDoorbellVoiceManagerActivityIntent(mDevId, context));
                break;

            case DoorbellMessageSettingModel.MSG_CLICK_VOICE_MANAGER_SET:
                mView.gotoActivity(DoorbellVoiceSetActivity.gotoDoorbellVoiceSetActivityIntent(mDevId, context));
                break;
            default:
                break;
        }
        // All messages also reach the base presenter.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }
}
