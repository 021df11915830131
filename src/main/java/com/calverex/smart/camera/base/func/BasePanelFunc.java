package com.calverex.smart.camera.base.func;

import android.os.Handler;

import com.calverex.smart.camera.base.bean.ControlFuncBean;

/**
 * Base of the buttons on the panel control bar (snapshot, record, talk, ...). The id is the name
 * resource id as text; a tap posts the button's action to the handler.
 */
public abstract class BasePanelFunc {

    public String getId() {
        return String.valueOf(getNameResId());
    }

    public ControlFuncBean getControlBean() {
        return new ControlFuncBean(getId(), getNameResId(), getIconResId());
    }

    public abstract void setStatus(ControlFuncBean.STATUS status);

    public abstract void onOperate(String id, Handler handler);

    protected abstract int getIconResId();

    protected abstract int getNameResId();
}
