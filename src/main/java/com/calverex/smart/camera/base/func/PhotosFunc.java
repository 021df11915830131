/*
 * Panel button that opens the album. It starts ENABLE, sets no content description, and on press
 * posts a bare message code to the Handler.
 */
package com.calverex.smart.camera.base.func;

import android.os.Handler;

import com.calverex.smart.camera.base.bean.ControlFuncBean;
import com.calverex.smart.ipc.camera.ui.R;

public class PhotosFunc extends BasePanelFunc{

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.ENABLE;

    @Override
    public ControlFuncBean getControlBean() {
        ControlFuncBean controlFuncBean = super.getControlBean();
        // Only the status is overlaid, so the content description stays whatever the base bean
        // provides.
        controlFuncBean.setStatus(status);
        return controlFuncBean;
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }

    @Override
    public void onOperate(String id, Handler handler) {
        // open album action
        handler.sendEmptyMessage(91300);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.camera_operation_album_selector;
    }

    @Override
    protected int getNameResId() {
        return R.string.ipc_panel_button_photo_album;
    }
}
