/*
 * Panel button that opens playback. It reports its icon, label, content description and status to
 * the panel, and on press posts a bare message code to the Handler.
 */
package com.calverex.smart.camera.base.func;

import android.os.Handler;

import com.calverex.smart.camera.base.bean.ControlFuncBean;
import com.calverex.smart.ipc.camera.ui.R;

public class PlayBackFunc extends BasePanelFunc {
    /**
     * Starts UN_ENABLE and stays so until the panel calls setStatus; getControlBean reports
     * whatever status was last set.
     */
    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_ENABLE;

    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean controlFuncBean = super.getControlBean();
        controlFuncBean.setContentDescription("thing_ipc_preview_playback");
        controlFuncBean.setStatus(status);
        return controlFuncBean;
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }

    @Override
    public void onOperate(String id, Handler handler) {
        // open playback action
        handler.sendEmptyMessage(91299);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_playback_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.pps_flashback;
    }
}
