/*
 * Shows two sound sensitivity rows, low and high, under a header built from the tips text, and
 * applies the chosen level through setSoundSensitivity. Each row id is getId() plus the
 * SoundSensitivityMode name. A row is checked when its mode's dp value ends with the device's
 * current value. onOperate strips the prefix to get the mode back and sends no handler message.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncChangeSoundSensitivity extends DpFunc {

    public FuncChangeSoundSensitivity(IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(iThingSmartCamera);
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    Object getCurrentValue() {
        return mIThingSmartCamera.getSoundSensitivityValue();
    }

    @Override
    public String getId() {
        return "FuncChangeSoundSensitivity";
    }

    @Override
    public boolean isSupport() {
        // There is no null check, so the device manager must be non-null when this is called.
        return mIThingSmartCamera.isSupportSoundSensitivity();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        // Parallel arrays, with HIGH at index 0 and LOW at index 1.
        int[] nameArray = {R.string.ipc_settings_status_high, R.string.ipc_settings_status_low};
        SoundSensitivityMode[] typeArray = {SoundSensitivityMode.HIGH, SoundSensitivityMode.LOW};
        String value = (String) mIThingSmartCamera.getSoundSensitivityValue();
        // Walks the arrays backwards, so the LOW row is listed before the HIGH row.
        for (int i = nameArray.length-1; i >= 0 ; i--) {
            // An exact match also passes endsWith, so the mode whose dp value equals the current
            // value is checked.
            if(typeArray[i].getDpValue().endsWith(value)){
                list.add(DelegateUtil.generateCheckItem(getId()+typeArray[i].name(), context.getString(nameArray[i]), NormaItem.LOCATE.MIDDLE, true));
            } else {
                list.add(DelegateUtil.generateCheckItem(getId()+typeArray[i].name(), context.getString(nameArray[i]), NormaItem.LOCATE.MIDDLE, false));
            }
        }
        return list;
    }

    @Override
    public void onOperate(String subId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler handler) {
        // Removes the "FuncChangeSoundSensitivity" prefix, so "FuncChangeSoundSensitivityLOW"
        // yields "LOW" for valueOf.
        String name = subId.substring(getId().length());
        mIThingSmartCamera.setSoundSensitivity(SoundSensitivityMode.valueOf(name));
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_sensitivity_settings_tips);
    }
}
