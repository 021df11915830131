/*
 * Presents a doorbell message length list and fills it once from the model's data in the
 * constructor. Checks go to the model, which replies through the shared handler. Each reply hides
 * loading and redraws the list, and the success and failure replies add a toast. On success the
 * view also closes after a delay.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.DoorbellMessageLengthModel;

public class DoorbellMessageLengthPresenter extends BasePanelMorePresenter {

    private IBaseListView mView;

    private DoorbellMessageLengthModel model;

    private Context context;

    public DoorbellMessageLengthPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.mView = view;
        this.context = context;
        model = new DoorbellMessageLengthModel(context, devId, mHandler);
        setmModel(model);

        updateList();
    }

    private void updateList() {
        mView.updateSettingList(model.getListShowData());
    }

    public void onChecked(String key, boolean value) {
        mView.showLoading();
        // Loading stays until one of the update messages in handleMessage arrives.
        model.onChecked(key, value);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case DoorbellMessageLengthModel.MSG_UPDATE_LIST:
                mView.hideLoading();
                updateList();
                break;
            case 102:
                mView.hideLoading();
                updateList();
                // On success the screen closes after a delay posted on the shared handler, and the
                // success toast follows.
                mView.delayToFinish(mHandler);
                CameraToastUtil.showToast(context, R.string.success);
                break;
            case 103:
                mView.hideLoading();
                updateList();
                CameraToastUtil.showToast(context, R.string.fail);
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
