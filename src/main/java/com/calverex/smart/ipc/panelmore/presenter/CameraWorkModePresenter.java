/*
 * Manages a camera work mode screen, where a selected mode value arrives as a handler message. The
 * value is matched against the low-power and continuous dp values and sent to the model, passing
 * the shared handler for the reply. A success message refreshes the list and has the view close
 * itself after a delay on that handler. A failure message shows a dialog explaining the
 * low-battery rejection. All messages continue to the base presenter.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.mode.CameraWorkMode;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.CameraWorkModeModel;
import com.calverex.smart.ipc.panelmore.model.ICameraWorkModeModel;

public class CameraWorkModePresenter extends BasePanelMorePresenter {

    private IBaseListView mView;

    private ICameraWorkModeModel mModel;

    private Context mContext;

    private String currentWorkMode;

    public CameraWorkModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.mView = view;
        this.mContext = context;
        mModel = new CameraWorkModeModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                handleWorkMode(msg);
                break;
            case 1101:
                // Success path: the view schedules its own close on the same handler, then the
                // list is redrawn from the model's data.
                mView.delayToFinish(mHandler);
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1102:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                // The list is refreshed before the dialog, so it shows the model's current data
                // behind the low-battery failure message.
                CameraDialogUtil.getInstance().getConfirmDialog(mContext, mContext.getString(R.string.fail),
                        mContext.getString(R.string.ipc_settings_camera_mode_low_battery),
                        mContext.getString(R.string.thing_confirm), false, false, null).show();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleWorkMode(Message msg) {
        String workMode = (String) msg.obj;
        mView.showLoading();
        currentWorkMode = workMode;
        // The incoming string is compared with each mode's dp value, and a string matching neither
        // sends no request to the model.
        if (workMode.equals(CameraWorkMode.LOW_POWER.getDpValue())) {
            mModel.chooseWorkMode(CameraWorkMode.LOW_POWER, mHandler);
        } else if (workMode.equals(CameraWorkMode.CONTINUOUS.getDpValue())) {
            mModel.chooseWorkMode(CameraWorkMode.CONTINUOUS, mHandler);
        }
    }

    public void onChecked(String type, boolean value) {
        mView.showLoading();
        mModel.onOperate(type, ICameraFunc.OPERATE_TYPE.CHECK, value);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
