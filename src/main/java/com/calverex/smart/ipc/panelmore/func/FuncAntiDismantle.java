/*
 * Shows a switch for the "ipc_anti_dismantle" data point and publishes the new state when toggled.
 * The row appears only when a manager exists and supports that point, and the switch position is
 * read from the device's current value on each build. Results go back as a message built by
 * MessageUtil from code 1000001 with either the success or the fail string resource, rather than
 * the bare 102 and 103 codes other rows send.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName;

import java.util.ArrayList;
import java.util.List;

public class FuncAntiDismantle extends DevFunc {
    private IThingMqttCameraDeviceManager mThingCamera;

    public FuncAntiDismantle(IThingMqttCameraDeviceManager manager, int mMsgWhat) {
        super(mMsgWhat);
        mThingCamera = manager;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_anti_dismantling_alarm;
    }

    @Override
    public boolean isSupport() {
        // getDisplayableItemClassType uses the manager without a null check, so it relies on this
        // method having returned true first.
        return mThingCamera != null && mThingCamera.querySupportByDPCode("ipc_anti_dismantle");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> arrayList = new ArrayList<>();
        // A null or missing value shows the switch off.
        boolean antiDismantle = Boolean.TRUE.equals(mThingCamera.queryValueByDPCode("ipc_anti_dismantle", Boolean.class));
        arrayList.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, antiDismantle));
        return arrayList;
    }

    @Override
    public void onOperate(String id,final ICameraFunc.OPERATE_TYPE type, boolean isChecked, final Handler handler) {
        // With no manager the toggle publishes nothing and the handler receives no message.
        if (mThingCamera != null) {
            // The operation type is not checked, so any operation publishes isChecked.
            mThingCamera.publishDP("ipc_anti_dismantle", isChecked, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    handler.sendMessage(MessageUtil.getMessage(1000001, R.string.success));
                }

                @Override
                public void onPublishDpsFail(String errCode, String errMsg) {
                    handler.sendMessage(MessageUtil.getMessage(1000001, R.string.fail));
                }
            });
        }
    }

    @Override
    public String dynamicTypeName() {
        return DynamicSettingItemName.ANTI_DISMANTLE.getName();
    }
}
