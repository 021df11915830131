/*
 * Presents the ring-tone settings list. It builds a RingToneSettingModel on the base presenter's
 * handler, passes clicks and data-point resets to it, and refreshes the view when the model posts
 * messages back. A reset first shows the loading indicator. A MSG_TOAST or MSG_UPDATE_LIST reply
 * hides it and redraws the list, and MSG_SELECT_RINGTONE opens the tone picker for this device.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.SelectRingToneActivity;
import com.calverex.smart.ipc.panelmore.model.RingToneSettingModel;

public class RingToneSettingPresenter extends BasePanelMorePresenter {

    private RingToneSettingModel model;
    private IBaseListView mView;
    private String mDevId;
    private Context context;

    public RingToneSettingPresenter(Context context, IBaseListView view, String mDevId) {
        super(context);
        this.mView = view;
        this.mDevId = mDevId;
        this.context = context;
        // The model gets mHandler so its replies come back through handleMessage, and setmModel
        // registers it with the base presenter.
        model = new RingToneSettingModel(context, mDevId, mHandler);
        setmModel(model);
    }

    public void updateList() {
        mView.updateSettingList(model.getListShowData());
    }

    public void resetDpValue(String dpCode, Object object) {
        // In this class, loading is hidden only when the model answers with MSG_TOAST or
        // MSG_UPDATE_LIST.
        mView.showLoading();
        model.resetDpValue(dpCode, object);
    }

    public void onClick(String id) {
        model.onClick(id);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case RingToneSettingModel.MSG_SELECT_RINGTONE:
                mView.gotoActivity(SelectRingToneActivity.gotoSelectRingToneActivityIntent(
                        mDevId,context));
                break;
            case RingToneSettingModel.MSG_TOAST:
                // msg.obj is read as a Boolean success flag, and only false shows the failure
                // toast. In either case, execution runs on into the list refresh below.
                if (!((boolean) msg.obj)) {
                    CameraToastUtil.showToast(context,R.string.fail);
                }
                // falls through to refresh the list
            case RingToneSettingModel.MSG_UPDATE_LIST:
                mView.hideLoading();
                updateList();
                break;
        }
        // Every message, handled here or not, is also passed to the base presenter.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // The model is torn down before the base presenter.
        model.onDestroy();
        super.onDestroy();
    }
}
