/*
 * Drives a video layout setting screen, where list taps arrive as handler messages carrying a
 * position. The position is mapped to a layout mode and sent to the model, and the model's reply
 * comes back as another message. That reply is checked against the requested mode before the list
 * is redrawn. The model is built with the base presenter's shared handler, so both the request and
 * the result pass through handleMessage. currentMode links the two steps and is set before the
 * model is asked to switch.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.mode.VideoLayoutMode;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.CameraVideoLayoutModel;
import com.calverex.smart.ipc.panelmore.model.ICameraVideoLayoutModel;

public class CameraVideoLayoutPresenter extends BasePanelMorePresenter {

    private IBaseListView mView;

    private ICameraVideoLayoutModel mModel;

    private Context mContext;

    /**
     * Mode last requested by handleVideoLayoutMode; the model's reply in handleMessage is compared
     * against its dp value.
     */
    private VideoLayoutMode currentMode;

    public CameraVideoLayoutPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.mContext = context;
        this.mView = view;
        // The model posts its results to mHandler, which routes them back into handleMessage.
        mModel = new CameraVideoLayoutModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 17021:
                Result result = (Result) msg.obj;
                // A reply without a value skips the comparison, so no error dialog appears, but
                // loading is still hidden and the list refreshed.
                if (result != null && result.obj != null) {
                    String value = (String) result.obj;
                    // A reported value that differs from the requested one counts as a failed
                    // operation, e.g. a request for ZOOM answered with FULL's dp value shows the
                    // busy dialog.
                    if (!currentMode.getDpValue().equals(value)) {
                        showOperaErrorTip();
                    }
                }
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 17020:
                handleVideoLayoutMode(msg);
                break;
            default:
                break;
        }
        // Every message, handled here or not, is also passed on to the base presenter.
        return super.handleMessage(msg);
    }

    private void showOperaErrorTip() {
        CameraDialogUtil.getInstance().getConfirmDialog(mContext, mContext.getResources().getString(R.string.ipc_errmsg_op_failed) ,
                mContext.getResources().getString(R.string.ipc_errmsg_dev_busy),
                mContext.getString(R.string.thing_confirm), true, false, null).show();
    }

    private void handleVideoLayoutMode(Message msg) {
        int position = (int) msg.obj;
        VideoLayoutMode mode = null;
        // Positions 0, 1 and 2 map to ALL, FULL and ZOOM in list order; any other position leaves
        // mode null and nothing is sent.
        switch (position) {
            case 0:
                mode = VideoLayoutMode.ALL;
                break;
            case 1:
                mode = VideoLayoutMode.FULL;
                break;
            case 2:
                mode = VideoLayoutMode.ZOOM;
                break;
        }

        if (null != mode) {
            mView.showLoading();
            currentMode = mode;
            mModel.chooseVideoLayoutMode(mode);
        }
    }


    public void onChecked(String type, boolean value) {
        mView.showLoading();
        mModel.onOperate(type, ICameraFunc.OPERATE_TYPE.CHECK, value);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
