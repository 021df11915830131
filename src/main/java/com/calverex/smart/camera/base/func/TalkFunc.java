/*
 * Panel button for two-way talk. It reports its icon, label, content description and status to the
 * panel, and on press posts a message to the Handler.
 */
package com.calverex.smart.camera.base.func;

import android.os.Handler;
import android.os.Message;

import com.calverex.smart.camera.base.bean.ControlFuncBean;
import com.calverex.smart.ipc.camera.ui.R;

public class TalkFunc extends BasePanelFunc {
    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean controlFuncBean = super.getControlBean();
        controlFuncBean.setContentDescription("thing_ipc_preview_talk");
        controlFuncBean.setStatus(status);
        return controlFuncBean;
    }

    @Override
    public void onOperate(String id, Handler handler) {
        Message message = new Message();
        // Unlike the snapshot and record buttons, the payload is the pressed function's id rather
        // than a file path, so the receiver gets that id back in obj.
        message.obj = id;
        // talkback action
        message.what = 91293;
        handler.sendMessage(message);
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_mic_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_speak;
    }
}
