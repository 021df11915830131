/*
 * Runs the camera function settings list. A tap or toggle looks up the matching ICameraFunc in the
 * model by item id and lets it operate, handing it the shared mHandler, so every result comes back
 * as a Message to handleMessage. The model is built with that same handler and registered with the
 * base class through setmModel. handleMessage maps each msg.what code to a list refresh, a toast,
 * a calibration confirm dialog or a move to another screen, and returns true for each of those.
 * Codes it does not match fall through to the base class. onDestroy releases the model before the
 * base class.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panelmore.activity.CameraAntiFlickerActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraReversalActivity;
import com.calverex.smart.ipc.panelmore.model.CameraFuncModel;
import com.calverex.smart.ipc.panelmore.model.ICameraFuncModel;

public class CameraFunctionPresenter extends BasePanelMorePresenter {

    private Context mContext;
    private IBaseListView mView;
    private ICameraFuncModel mModel;

    public CameraFunctionPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        // The model gets mHandler too, so both its own callbacks and those of the funcs it returns
        // arrive in handleMessage.
        mModel = new CameraFuncModel(context, mHandler, devId);
        setmModel(mModel);
    }

    public void onClick(final String id) {
        // An unknown id returns before showLoading, so no spinner is started that no message would
        // clear.
        final ICameraFunc func = mModel.getCameraFuncById(id);
        if (func == null) return;
        mView.showLoading();
        // A click carries no on/off state, so false is passed as the flag.
        func.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
    }

    public void onSwitched(String id, boolean isOpen) {
        final ICameraFunc func = mModel.getCameraFuncById(id);
        if (func == null) return;
        // Unlike onClick, no loading indicator is shown for a switch.
        func.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This runs first for every message, including those passed to the base class. Any spinner
        // started by onClick is therefore cleared whatever code comes back; the calls inside some
        // cases repeat it.
        mView.hideLoading();
        switch (msg.what) {
            // Returning true keeps this code from reaching the base class.
            case 110:
                // consumed without further handling
                return true;
            case 112:
                mView.updateSettingList(mModel.getListShowData());
                mView.hideLoading();
                return true;
            case 120:
                CameraToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                return true;
            case 119:
                CameraToastUtil.shortToast(mContext, R.string.fail);
                mView.hideLoading();
                return true;
            case 2093:
                // Loading has already been hidden at the top, and the dialog decides whether
                // calibration starts.
                handleBasicCalibrate();
                return true;
            case 121:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mModel.getDevId(), "camera_talk_mode");
                return true;
            case 123:
                mView.gotoActivity(CameraAntiFlickerActivity.getGotoAntiFlickerActivityIntent(mModel.getDevId(), mContext));
                return true;
            case 124:
                mView.gotoActivity(CameraReversalActivity.getGotoCameraReversalActivityIntent(mModel.getDevId(), mContext));
                return true;
            case 125:
                mView.gotoActivity(CameraReversalActivity.getGotoCameraReversalActivityIntent(mModel.getDevId(), mContext,true));
                return true;
        }
        // Only codes not matched above reach the base class.
        return super.handleMessage(msg);
    }

    /**
     * Confirm asks the model to start calibration, and cancel only hides loading. Nothing else
     * happens until the user picks one, because the dialog is shown at once.
     */
    private void handleBasicCalibrate() {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(mContext, mContext.getString(R.string.ipc_basic_calibration),
                mContext.getString(R.string.ipc_basic_calibration_text), mContext.getString(R.string.thing_confirm),
                mContext.getString(R.string.thing_cancel), true, false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
                        switch (type) {
                            case TYPE_CONFIRM:
                                mModel.startCalibrate();
                                break;
                            case TYPE_CANCEL:
                                mView.hideLoading();
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    /**
     * Redraws from the model's current data without any device round trip.
     */
    public void updateSettingList() {
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
