/*
 * Panel button for taking a snapshot: it reports its icon, label, accessibility text and current
 * status to the panel. On press it posts a message carrying the target picture path to the
 * supplied Handler, which does the work.
 */
package com.calverex.smart.camera.base.func;

import android.os.Handler;
import android.os.Message;

import com.calverex.smart.camera.base.bean.ControlFuncBean;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.ipc.camera.ui.R;

public class CutFunc extends BasePanelFunc {
    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;
    private String mPicturePath;

    public CutFunc(String devId){
        // The path is computed once per device here, so every press sends the same path string.
        mPicturePath = IPCCameraUtils.recordSnapshotPath(devId);
    }

    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean controlFuncBean = super.getControlBean();
        controlFuncBean.setContentDescription("thing_ipc_preview_snap");
        controlFuncBean.setStatus(status);
        return controlFuncBean;
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }

    @Override
    public void onOperate(String id, Handler handler) {
        Message message = new Message();
        // snapshot action
        message.what = 91295;
        // The receiving handler reads the path from obj and dispatches on message.what, so that
        // code must match what it expects.
        message.obj = mPicturePath;
       handler.sendMessage(message);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_photo_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_screenshot;
    }
}
