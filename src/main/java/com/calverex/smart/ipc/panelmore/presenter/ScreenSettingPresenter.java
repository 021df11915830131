/*
 * Presents the screen settings list backed by a ScreenSettingModel, and draws the list once in the
 * constructor. resetDpValue shows loading and asks the model to change a data point. The model's
 * MSG_UPDATE_LIST or MSG_TOAST reply then hides loading and redraws the list from the model's
 * current data.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.ScreenSettingModel;

public class ScreenSettingPresenter extends BasePanelMorePresenter {

    private ScreenSettingModel model;
    private IBaseListView mView;
    private Context context;

    public ScreenSettingPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.context = context;
        this.mView = view;
        // The model is built on mHandler so that its replies reach handleMessage below.
        model = new ScreenSettingModel(context, devId, mHandler);
        setmModel(model);
        mView.updateSettingList(model.getListShowData());
    }

    public void resetDpValue(String dpCode, Object object) {
        mView.showLoading();
        model.resetDpValue(dpCode, object);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ScreenSettingModel.MSG_UPDATE_LIST:
                mView.hideLoading();
                mView.updateSettingList(model.getListShowData());
                break;
            case ScreenSettingModel.MSG_TOAST:
                // msg.obj is read as a Boolean success flag, and only false shows the short
                // failure toast. The list is redrawn in both cases, so it shows whatever values
                // the model now holds.
                if (!((boolean) msg.obj)) {
                    CameraToastUtil.shortToast(context,R.string.fail);
                }
                mView.hideLoading();
                mView.updateSettingList(model.getListShowData());
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // The model is torn down before the base presenter.
        model.onDestroy();
        super.onDestroy();
    }
}
