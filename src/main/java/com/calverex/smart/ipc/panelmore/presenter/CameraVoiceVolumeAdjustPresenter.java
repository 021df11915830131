/*
 * Handles a voice volume settings list, where item clicks and slider changes are forwarded to the
 * model. The model answers through the base presenter's handler. handleMessage turns those answers
 * into an error toast, a list refresh or a jump to the microphone sensitivity screen, and only
 * unrecognised messages reach the base class.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.panelmore.activity.CameraMicSensitivitySettingActivity;
import com.calverex.smart.ipc.panelmore.model.CameraVoiceVolumeAdjustModel;
import com.calverex.smart.ipc.panelmore.model.ICameraVoiceVolumeAdjust;

public class CameraVoiceVolumeAdjustPresenter extends BasePanelMorePresenter {

    private IBaseListView mView;

    private ICameraVoiceVolumeAdjust mModel;

    private Context mContext;

    public CameraVoiceVolumeAdjustPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.mContext = context;
        this.mView = view;
        mModel = new CameraVoiceVolumeAdjustModel(context, devId, mHandler);
        setmModel(mModel);
    }

    public void onClick(String key) {
        mModel.onOperateClickItem(key);
    }

    /**
     * Loading stays visible until the model's next message, since handleMessage hides it for every
     * message.
     */
    public void onProgressChanged(String type, int value) {
        mView.showLoading();
        mModel.onProgressChanged(type, value);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Hidden before the switch, so every message clears the loading state, including those
        // passed to the base class.
        mView.hideLoading();
        switch (msg.what) {
            case 2:
                mView.hideLoading();
                Result res = (Result) msg.obj;
                // Message 2 carries a Result, and a toast appears only when its error text is
                // non-empty.
                if (!TextUtils.isEmpty(res.getError())) {
                    CameraToastUtil.showToast(mContext, res.getError());
                }
                break;
            case 1:
                mView.hideLoading();
                updateSettingList();
                break;
            case 1412:
                mView.gotoActivity(CameraMicSensitivitySettingActivity.getJumpIntent(mContext, mModel.getDevId()));
                break;
            default:
                // Only unrecognised messages go to the base presenter; handled ones return true
                // below.
                return super.handleMessage(msg);
        }
        return true;
    }

    public void updateSettingList() {
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }

    public void onSwitched(String key, boolean value) {}

}
