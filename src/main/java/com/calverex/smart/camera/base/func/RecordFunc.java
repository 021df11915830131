/*
 * Panel button for video recording: it keeps the device ID and reports its icon, label, content
 * description and status to the panel. On press it posts a message carrying a recording path to
 * the Handler.
 */
package com.calverex.smart.camera.base.func;

import android.os.Handler;
import android.os.Message;

import com.calverex.smart.camera.base.bean.ControlFuncBean;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.ipc.camera.ui.R;

public class RecordFunc extends BasePanelFunc {

    private final String mDevId;
    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    public RecordFunc(String devId){
        mDevId = devId;
    }

    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean controlFuncBean = super.getControlBean();
        controlFuncBean.setContentDescription("thing_ipc_preview_record");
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
        // record action
        message.what = 91294;
        // IPCCameraUtils.recordPath is called on every press, unlike CutFunc, which fixes its path
        // in the constructor; the receiver reads the path from obj.
        message.obj = IPCCameraUtils.recordPath(mDevId);
        handler.sendMessage(message);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_record_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_record;
    }
}
