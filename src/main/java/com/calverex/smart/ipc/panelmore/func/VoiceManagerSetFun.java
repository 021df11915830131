/*
 * Adds one arrow row leading to the voice message selection setting. The row is shown only when
 * the capability flag given at construction is true and the device currently reports the
 * leave_message data point as true. It therefore combines a fixed flag with live device state. The
 * device manager is used only for that query, and the click message code is passed to DevFunc.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.ClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceManagerSetFun extends DevFunc {
    /**
     * This reference must be non-null whenever isSupport runs with the flag set, because the
     * leave_message query dereferences it.
     */
    private IThingMqttCameraDeviceManager iThingSmartCamera;
    private final boolean isSupport;

    public VoiceManagerSetFun(int msgClick, IThingMqttCameraDeviceManager smartCamera, boolean supportVoiceManageSetting) {
        super(msgClick);
        iThingSmartCamera = smartCamera;
        isSupport = supportVoiceManageSetting;
    }

    @Override
    public boolean isSupport() {
        // The flag is tested first, so the device is not queried when it is false.
        // Boolean.TRUE.equals treats an unreported (null) value as false and avoids an unboxing
        // NullPointerException.
        return isSupport && (Boolean.TRUE.equals(iThingSmartCamera.queryValueByDPCode("leave_message", Boolean.class)));
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> res = new ArrayList<>();

        ClickItem voiceManagerSetItem = DelegateUtil.generateClickItem(getId(),
                context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, true);
        // The arrow marks this row as opening a further screen, like the library row.
        voiceManagerSetItem.setShowArrow(true);
        res.add(voiceManagerSetItem);
        return res;
    }

    @Override
    public int getNameResId() {
        return R.string.doorbell_vmsg_select;
    }

    @Override
    public String dynamicTypeName() {
        // This fixed key differs from the library row's key, so the two can be placed separately.
        return "camerasetting_voice_manager_set";
    }
}
