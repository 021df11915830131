/*
 * Adds one entry row for screen settings, shown only when the device supports the screen_set data
 * point. Unlike the DpFunc rows, it keeps its own reference to the device manager and uses it only
 * for that support check. The click message code is passed to DevFunc. The row is a check-click
 * item with no check state, and dynamicTypeName ties it to a key from the shared
 * DynamicSettingItemName enum.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName;

import java.util.ArrayList;
import java.util.List;

public class ScreenSettingFun extends DevFunc {
    /**
     * This reference must be non-null before isSupport is called, because the support check
     * dereferences it directly.
     */
    private IThingMqttCameraDeviceManager mThingCamera;
    private String TAG = "ScreenSettingFun";

    public ScreenSettingFun(IThingMqttCameraDeviceManager iThingSmartCamera, int msgClick) {
        super(msgClick);
        mThingCamera = iThingSmartCamera;
    }

    @Override
    public boolean isSupport() {
        // The capability is queried on every call rather than cached, so it follows the device
        // manager's current data.
        boolean result = mThingCamera.querySupportByDPCode("screen_set");
        return result;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> res = new ArrayList<>();

        // CHECK_STATUS.NONE means the row shows no check mark. The getId value becomes the item id
        // that click handling sees.
        CheckClickItem screenItem = DelegateUtil.generateCheckClickItem(getId(),
                context.getString(getNameResId()), "",
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        res.add(screenItem);

        return res;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_screen_set;
    }

    @Override
    public String dynamicTypeName() {
        // The key comes from the enum rather than a literal, so it stays consistent with other
        // code using DynamicSettingItemName.
        return DynamicSettingItemName.SCREEN_SETTING_FUN.getName();
    }
}
