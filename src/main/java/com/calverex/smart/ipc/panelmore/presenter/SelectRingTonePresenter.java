/*
 * Presents the list of selectable ring tones from a SelectRingTomeModel and draws it once when
 * constructed. onChecked shows loading and hands the choice to the model. The model's
 * MSG_UPDATE_LIST or MSG_TOAST reply hides loading and redraws the list, with a failure toast when
 * MSG_TOAST carries false.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.SelectRingTomeModel;

public class SelectRingTonePresenter extends BasePanelMorePresenter {

    private SelectRingTomeModel model;
    private IBaseListView mView;
    private Context context;

    public SelectRingTonePresenter(Context context, IBaseListView view, String mDevId) {
        super(context);
        this.mView = view;
        this.context = context;
        // The model is built on mHandler so that its replies reach handleMessage below.
        model = new SelectRingTomeModel(context, mDevId, mHandler);
        setmModel(model);
        updateList();
    }

    private void updateList() {
        mView.updateSettingList(model.getListShowData());
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        model.onChecked(id, isChecked);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SelectRingTomeModel.MSG_UPDATE_LIST:
                mView.hideLoading();
                updateList();
                break;
            case SelectRingTomeModel.MSG_TOAST:
                // msg.obj is read as a Boolean success flag. The list is redrawn after either
                // outcome, so a failed change shows the model's unchanged selection.
                if (!((boolean) msg.obj)) {
                    CameraToastUtil.showToast(context,R.string.fail);
                }
                mView.hideLoading();
                updateList();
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
