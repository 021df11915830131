/*
 * Offers an add-to-desktop settings entry only on devices that PadUtil does not report as a pad,
 * passing its message code to the DevFunc base and keying the row with
 * DynamicSettingItemName.ADD_TO_HOME.
 */
package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName;
import com.calverex.stencil.utils.PadUtil;

public class FuncAddDesktop extends DevFunc {

    public FuncAddDesktop(int mMsgWhat) {
        super(mMsgWhat);
    }

    @Override
    public boolean isSupport() {
        return !PadUtil.isPad();
    }

    @Override
    public int getNameResId() {
        return R.string.speech_add_to_desktop;
    }

    @Override
    public String dynamicTypeName() {
        return DynamicSettingItemName.ADD_TO_HOME.getName();
    }
}
