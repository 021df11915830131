/*
 * Adds a clickable row showing the current voice-message length when the constructor flag is set
 * and "leave_message" reads true. It only displays the value of "leave_message_length" with an "s"
 * suffix, so a stored "15" shows as "15s"; picking a new length is not done in this class. The
 * message code goes to the DevFunc base.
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

import java.util.ArrayList;
import java.util.List;

public class DoorbellMessageLengthFun extends DevFunc {

    private IThingMqttCameraDeviceManager mThingCamera;
    /**
     * Fixed at construction and combined with the live switch value, so turning leave_message off
     * hides this row whenever isSupport is next called.
     */
    private boolean isSupport;

    public DoorbellMessageLengthFun(IThingMqttCameraDeviceManager manager, int mMsgWhat, boolean isSupport) {
        super(mMsgWhat);
        mThingCamera = manager;
        this.isSupport = isSupport;
    }

    @Override
    public boolean isSupport() {
        return isSupport && Boolean.TRUE.equals(mThingCamera.queryValueByDPCode("leave_message", Boolean.class));
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> arrayList = new ArrayList<>();
        // Read as a String, the same type DoorbellLengthFun publishes for this data point.
        String leaveMessageLength = mThingCamera.queryValueByDPCode("leave_message_length" ,String.class);
        arrayList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), leaveMessageLength + "s", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return arrayList;
    }

    @Override
    public int getNameResId() {
        return R.string.doorbell_visitor_vmsg_duration;
    }

    @Override
    public String dynamicTypeName() {
        // A literal key is used here rather than a DynamicSettingItemName entry.
        return "camerasetting_doorbell_message_length";
    }
}
