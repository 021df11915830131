/*
 * Describes one switch row for the camera settings list. isSupport hides the row unless the device
 * has the data point, and getDisplayableItemClassType builds the single switch from the row id,
 * the localized name and the current value. Both reads go through the camera manager given to the
 * constructor, so the row shows whatever that manager holds when the list is built.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings row for the "screen_auto_awake" data point, shown as a switch. The page publishes the
 * new state under the row id, which is the DP code.
 */
public class ScreenAutoWakeFun extends DpFunc {

    public ScreenAutoWakeFun(IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(iThingSmartCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_screen_auto_awake;
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.querySupportByDPCode("screen_auto_awake");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> res = new ArrayList<>();
        // The switch is on only when the stored value is exactly Boolean.TRUE; a missing (null)
        // value shows it off, the same as false.
        res.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.MIDDLE,
                Boolean.TRUE.equals(getCurrentValue())));
        return res;
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {

    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return mIThingSmartCamera.queryValueByDPCode("screen_auto_awake", Boolean.class);
    }

    @Override
    public String getId() {
        return "screen_auto_awake";
    }
}
