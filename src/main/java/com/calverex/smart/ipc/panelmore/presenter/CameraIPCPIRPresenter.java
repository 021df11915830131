/*
 * Runs the PIR settings list. The constructor builds the model with mHandler, registers it and
 * pushes the first list to the view straight away, so the screen has content before any device
 * reply. Switch toggles and slider moves show loading and forward to the model. The model answers
 * with 2020 to redraw the list or 2021 to show a failure toast, and both codes hide loading first.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.CameraIPCPIRModel;
import com.calverex.smart.ipc.panelmore.model.ICameraIPCPIRModel;

public class CameraIPCPIRPresenter extends BasePanelMorePresenter {

    private final IBaseListView mView;
    private final ICameraIPCPIRModel mModel;
    private final Context context;

    public CameraIPCPIRPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.mView = view;
        this.context = context;
        this.mModel = new CameraIPCPIRModel(context, mHandler, devId);
        setmModel(mModel);
        // Uses the constructor argument, which is the same object just stored in mView.
        view.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2020:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 2021:
                mView.hideLoading();
                // A failure leaves the list as last drawn, so the view may still show the value
                // the user tried to set.
                CameraToastUtil.showToast(context, R.string.fail);
                break;
        }
        // Both codes, and any others, also reach the base class.
        return super.handleMessage(msg);
    }

    public void onSwitched(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked);
    }

    public void onProgressChanged(String id, int progress) {
        mView.showLoading();
        // The slider value is passed through unchanged; no range check happens here.
        mModel.setPIRSensitivity(id, progress);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
