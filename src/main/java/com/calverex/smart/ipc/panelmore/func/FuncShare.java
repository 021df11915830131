/*
 * Settings entry for sharing, defined only by its name resource and dynamic settings key; support
 * and display come unchanged from DevFunc.
 */
package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName;

// 分享关联的功能点
public class FuncShare extends DevFunc
{
    public FuncShare(int msg) {
        super(msg);
    }

    @Override
    public int getNameResId() {
        return R.string.menu_title_share;
    }

    @Override
    public String dynamicTypeName() {
        return DynamicSettingItemName.SHARE.getName();
    }
}
