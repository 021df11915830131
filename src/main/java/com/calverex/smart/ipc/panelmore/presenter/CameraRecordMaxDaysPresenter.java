/*
 * Exposes the recording max-days setting to an update view. Support, current progress and the
 * value schema are read straight from the model, and new progress is sent after loading is shown.
 * The model reports back through mHandler.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.ipc.panelmore.model.CameraRecordMaxDaysModel;
import com.calverex.smart.ipc.panelmore.model.ICameraRecordMaxDaysModel;
import com.calverex.smart.ipc.panelmore.view.ICameraUpdateView;

public class CameraRecordMaxDaysPresenter extends BasePanelMorePresenter {
    private ICameraRecordMaxDaysModel model;
    private ICameraUpdateView view;
    public CameraRecordMaxDaysPresenter(Context context, String devId, ICameraUpdateView view) {
        super(context);
        model = new CameraRecordMaxDaysModel(context, devId, mHandler);
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden for every message, including ones that neither case handles.
        view.hideLoading();
        switch (msg.what) {
            // For 1000001 the view receives msg.arg1 as the toast argument, and 1203 asks the view
            // to redraw.
            case 1000001:
                view.showToast(msg.arg1);
                break;
            case 1203:
                view.updateView();
                break;
        }
        return super.handleMessage(msg);
    }

    public boolean isSupportRecordMaxDays() {
        return model.isSupportRecordMaxDays();
    }

    public void setRecordMaxDaysProgress(int progress) {
        view.showLoading();
        model.setRecordMaxDaysProgress(progress);
    }

    public int getRecordMaxDaysProgress() {
        return model.getRecordMaxDaysProgress();
    }

    public ValueSchemaBean getRecordMaxDaysConfig() {
        return model.getRecordMaxDaysConfig();
    }

    @Override
    public void onDestroy() {
        // The model is null-checked before it is destroyed, and the base teardown runs either way.
        if (model != null) {
            model.onDestroy();
        }
        super.onDestroy();
    }
}
