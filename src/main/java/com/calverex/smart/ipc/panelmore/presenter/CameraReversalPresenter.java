/*
 * Presents the image flip and rotation list and converts a chosen mode string into a model
 * request. The model posts MSG_CHOOSE_MODE with a String, and handleCameraFlipMode matches it
 * against each CameraFlipMode dp value and asks the model to apply the match. The success or fail
 * reply then refreshes the list, and success also closes the screen after a delay.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.ipc.panelmore.model.CameraReversalModel;
import com.calverex.smart.ipc.panelmore.model.ICameraReversalModel;

public class CameraReversalPresenter extends BasePanelMorePresenter {

    private IBaseListView mView;
    private ICameraReversalModel mModel;

    public CameraReversalPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.mView = view;
        this.mModel = new CameraReversalModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Success falls through into the fail case, so a finish is scheduled, loading is
            // hidden and the list is redrawn.
            case CameraReversalModel.MSG_SET_SUCCESS: {
                mView.delayToFinish(mHandler);
            }
            // fall through
            case CameraReversalModel.MSG_SET_FAIL: {
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            }

            case CameraReversalModel.MSG_CHOOSE_MODE: {
                handleCameraFlipMode(msg);
                break;
            }
        }
        return super.handleMessage(msg);
    }

    private void handleCameraFlipMode(Message msg) {
        CameraFlipMode mode = null;
        // msg.obj must be a String. It is compared in turn with the CLOSE, HORIZONTAL, VERTICAL,
        // ROTATE90, ROTATE180 and ROTATE270 dp values, and the first equal one wins.
        String id = (String) msg.obj;
        if (id.equals(CameraFlipMode.CLOSE.getDpValue())) {
            mode = CameraFlipMode.CLOSE;
        } else if (id.equals(CameraFlipMode.HORIZONTAL.getDpValue())) {
            mode = CameraFlipMode.HORIZONTAL;
        } else if (id.equals(CameraFlipMode.VERTICAL.getDpValue())) {
            mode = CameraFlipMode.VERTICAL;
        } else if (id.equals(CameraFlipMode.ROTATE90.getDpValue())) {
            mode = CameraFlipMode.ROTATE90;
        } else if (id.equals(CameraFlipMode.ROTATE180.getDpValue())) {
            mode = CameraFlipMode.ROTATE180;
        } else if (id.equals(CameraFlipMode.ROTATE270.getDpValue())) {
            mode = CameraFlipMode.ROTATE270;
        }
        // A string that matches no mode leaves mode null and returns before loading is shown, so
        // no request is made.
        if (mode == null) {
            return;
        }
        mView.showLoading();
        mModel.chooseReversalMode(mode, mHandler);
    }

    /**
     * Check toggles bypass the mode match and reach the model as CHECK operations.
     */
    public void onChecked(String opera, boolean checkStatus) {
        mView.showLoading();
        mModel.onOperate(opera, ICameraFunc.OPERATE_TYPE.CHECK, checkStatus);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
