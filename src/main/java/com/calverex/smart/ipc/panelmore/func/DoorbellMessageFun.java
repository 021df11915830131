/*
 * Adds a clickable voice-message row to the settings list when the device supports the
 * "leave_message" data point. The row shows no value text and no check state, and the message code
 * passed to the constructor is handed to the DevFunc base.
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

public class DoorbellMessageFun extends DevFunc {
    private IThingMqttCameraDeviceManager mThingCamera;

    public DoorbellMessageFun(IThingMqttCameraDeviceManager manager, int mMsgWhat) {
        super(mMsgWhat);
        mThingCamera = manager;
    }

    @Override
    public boolean isSupport() {
        // Support depends only on the data point existing, not on its value, unlike the length and
        // timeout rows, which also require leave_message to read true.
        return mThingCamera.querySupportByDPCode("leave_message");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> arrayList = new ArrayList<>();
        // The title comes from getNameResId, so changing that resource renames the row.
        arrayList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return arrayList;
    }

    @Override
    public int getNameResId() {
        return R.string.doorbell_vmsg_conf;
    }

    @Override
    public String dynamicTypeName() {
        // Returns the DOORBELL_MESSAGE name from DynamicSettingItemName as this row's dynamic type
        // key.
        return DynamicSettingItemName.DOORBELL_MESSAGE.getName();
    }
}
