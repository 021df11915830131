/*
 * Backs the cruise-mode picker. It builds its own CameraCruiseModel on the base handler and shows
 * the stored mode when the screen opens. It then forwards the user's choice through setCruiseMode
 * and turns the 7102 reply into setSuccess or setFailed on the view.
 */
package com.calverex.smart.camera.blackpanel.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.blackpanel.model.CameraCruiseModel;
import com.calverex.smart.camera.blackpanel.model.ICameraCruiseModel;
import com.calverex.smart.camera.blackpanel.view.ICameraCruiseModeView;
import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseMode;

/**
 /-->巡航模式
 /---->presenter
 */
public class CameraCruiseModelPresenter extends BasePresenter {
    private ICameraCruiseModel mModel;
    private ICameraCruiseModeView cruiseModeView;

    public CameraCruiseModelPresenter(Context context, String devId, ICameraCruiseModeView iCameraCruiseModeView) {
        super(context);
        cruiseModeView = iCameraCruiseModeView;
        mModel = new CameraCruiseModel(context,devId, mHandler);
        initModeSwitch();
    }

    private void initModeSwitch() {
        // The mode is shown only when the model returns a String, so a null or non-String mode
        // leaves the view's choice unset. Any String other than the MEMORY_CURISE value maps to
        // FULL_CURISE.
        if (mModel.getCruiseMode() instanceof  String) {
            if (mModel.getCruiseMode().toString().equals(MemoryCruiseMode.MEMORY_CURISE.getDpValue())) {
                cruiseModeView.setCruiseMode(MemoryCruiseMode.MEMORY_CURISE);
            } else {
                cruiseModeView.setCruiseMode(MemoryCruiseMode.FULL_CURISE);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 7102:
                // arg1 == 0 means success; any other value is reported as failure.
                if (msg.arg1 == 0) {
                    cruiseModeView.setSuccess();
                } else {
                    cruiseModeView.setFailed();
                }
                break;
            default:break;
        }
        return super.handleMessage(msg);
    }

    public void setCruiseMode(MemoryCruiseMode mode) {
        mModel.setCruiseMode(mode);
    }

    @Override
    public void onDestroy() {
        // The model is destroyed before the base class's own teardown.
        mModel.onDestroy();
        super.onDestroy();
    }
}
