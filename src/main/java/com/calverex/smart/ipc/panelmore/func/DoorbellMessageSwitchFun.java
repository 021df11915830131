/*
 * Shows a switch that turns the "leave_message" data point on or off and publishes the new state
 * when toggled. Visibility depends only on the constructor flag, while the switch position is read
 * live from the device each time the list is built. Success and failure come back as the fixed
 * handler messages 102 and 103, the same pair the timeout seek bar sends. The timeout and length
 * rows check leave_message in isSupport, so flipping this switch changes whether they appear.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class DoorbellMessageSwitchFun extends DpFunc {

    private final boolean isSupport;

    public DoorbellMessageSwitchFun(IThingMqttCameraDeviceManager manager, boolean isSupport) {
        super(manager);
        this.isSupport = isSupport;
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(R.string.doorbell_overtime_vmsg_switch);
    }

    @Override
    Object getCurrentValue() {
        // The switch does not use this value; getDisplayableItemClassType queries leave_message
        // directly.
        return "";
    }

    @Override
    public boolean isSupport() {
        return this.isSupport;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateSwitchSubItem(getId(), getDescribe(context),
                context.getString(R.string.doorbell_overtime_vmsg_switch_desc),
                NormaItem.LOCATE.SINGLE,
                Boolean.TRUE.equals(mIThingSmartCamera.queryValueByDPCode("leave_message", Boolean.class))));
        return list;
    }

    @Override
    public void onOperate(String id,final ICameraFunc.OPERATE_TYPE type, boolean isChecked, final Handler handler) {
        // Other operation types are ignored, so nothing is published unless the event is a switch
        // toggle.
        if (type == ICameraFunc.OPERATE_TYPE.SWITCH) {
            mIThingSmartCamera.publishDP("leave_message", isChecked, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    handler.sendEmptyMessage(102);
                }

                @Override
                public void onPublishDpsFail(String errCode, String errMsg) {
                    handler.sendEmptyMessage(103);
                }
            });
        }
    }

    @Override
    public String getId() {
        return "DoorbellMessageSwitchFun";
    }

    @Override
    public int getNameResId() {
        return 0;
    }
}
