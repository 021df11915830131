/*
 * Presenter for the anti-flicker setting screen. It builds CameraAntiFlickerModel on its own
 * handler, so model results come back to handleMessage. It pushes the model's list to the view at
 * construction and after each set result. A chosen list position is mapped to an AntiFlickerMode
 * and sent to the model with the loading indicator shown.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.calverex.smart.ipc.panelmore.model.CameraAntiFlickerModel;
import com.calverex.smart.ipc.panelmore.model.ICameraAntiFlickerModel;

public class CameraAntiFlickerPresenter extends BasePanelMorePresenter {
    private IBaseListView mView;
    private ICameraAntiFlickerModel mModel;

    public CameraAntiFlickerPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.mView = view;
        mModel = new CameraAntiFlickerModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CameraAntiFlickerModel.MSG_SET_SUCCESS:
                // On success the view schedules its finish and then falls into the failure branch,
                // so both results hide loading and refresh the list.
                mView.delayToFinish(mHandler);
                // fall through: also refresh the list
            case CameraAntiFlickerModel.MSG_SET_FAIL:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case CameraAntiFlickerModel.MSG_CHOOSE_MODE:
                handleAntiflickerMode(msg);
                break;
            default:
                break;
        }
        // Every message, handled or not, is also passed to the base presenter.
        return super.handleMessage(msg);
    }

    private void handleAntiflickerMode(Message msg) {
        // msg.obj must be a non-null Integer. Position 0 maps to CLOSE, 1 to HZ50 and 2 to HZ60.
        // Any other value leaves mode null, so no loading is shown and no request is made.
        Integer position = (Integer) msg.obj;
        AntiFlickerMode mode = null;
        switch (position) {
            case 0:
                mode = AntiFlickerMode.CLOSE;
                break;
            case 1:
                mode = AntiFlickerMode.HZ50;
                break;
            case 2:
                mode = AntiFlickerMode.HZ60;
                break;
            default:
                break;
        }
        if (mode != null) {
            mView.showLoading();
            mModel.chooseAntiFlickerMode(mode, mHandler);
        }
    }

    /**
     * Loading is shown before the operation, and the set result message hides it again.
     */
    public void onChecked(String itemId, boolean newState) {
        mView.showLoading();
        mModel.onOperate(itemId, ICameraFunc.OPERATE_TYPE.CHECK, newState);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        // The model is released first, then the base presenter.
        super.onDestroy();
    }
}
