/*
 * Saves a new or edited receiver do-not-disturb period through the model. Both operations show
 * loading, and the model's reply, code 1413 or 1415, either tells the view the save worked or
 * shows a failure toast.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.IReceiverNoDisturbModel;
import com.calverex.smart.ipc.panelmore.model.ReceiverNoDisturbModel;
import com.calverex.smart.ipc.panelmore.view.IReceiverNoDisturbAddView;

public class ReceiverNoDisturbAddPresenter extends BasePresenter {
    private final Context context;

    private final IReceiverNoDisturbAddView mView;

    private final IReceiverNoDisturbModel model;

    public ReceiverNoDisturbAddPresenter(Context context, IReceiverNoDisturbAddView view, String devId) {
        super();
        this.context = context;
        this.mView = view;
        this.model = new ReceiverNoDisturbModel(context, devId, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Both replies share one path. Only arg1 equal to 1101 counts as success, and any
            // other value gives the failure toast.
            case 1413:
            case 1415:
                mView.hideLoading();
                if (msg.arg1 == 1101) {
                    mView.saveAlarmSuccess();
                } else {
                    CameraToastUtil.shortToast(context, R.string.fail);
                }
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * The two data point ids identify the period being replaced, and the other values are passed
     * on unchanged.
     */
    public void editNoDisturbPeriod(String noDisturbStartId, String noDisturbEndId, String mStartTime, String mEndTime, String loops, String alais) {
        mView.showLoading();
        this.model.editNoDisturbPeriod(noDisturbStartId, noDisturbEndId, mStartTime, mEndTime, loops, alais);
    }

    public void saveNoDisturbAlarm(String mStartTime, String mEndTime, String mOption) {
        mView.showLoading();
        this.model.addNoDisturbPeriod(mStartTime, mEndTime, mOption);
    }

    @Override
    public void onDestroy() {
        this.model.onDestroy();
        super.onDestroy();
    }
}
