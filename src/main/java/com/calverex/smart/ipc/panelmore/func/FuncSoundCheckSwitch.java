/*
 * Builds the sound-detection switch row from the "decibel_switch" data point of the camera device
 * manager. Support, the shown state and a toggle all go through the manager, and the two message
 * ids handed to DpFunc come from SoundCheckModel.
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
import com.calverex.smart.ipc.panelmore.model.SoundCheckModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Switch for the "decibel_switch" DP (sound detection). A published change asks the page to
 * redraw, so the sensitivity rows follow the switch; a failed one reports the failure.
 */
public class FuncSoundCheckSwitch extends DpFunc {

    public FuncSoundCheckSwitch(IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(SoundCheckModel.MSG_UPDATE_LIST, SoundCheckModel.MSG_OPERATE_FAIL, iThingSmartCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.sound_detection;
    }

    @Override
    public boolean isSupport() {
        // A device without this DP gets no switch row.
        return mIThingSmartCamera.querySupportByDPCode("decibel_switch");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> res = new ArrayList<>();
        res.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.MIDDLE,
                Boolean.TRUE.equals(getCurrentValue())));
        return res;
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // itemId and type are ignored; isChecked alone is published as the new boolean for
        // decibel_switch.
        mIThingSmartCamera.publishDP("decibel_switch", isChecked, genCommonCallBack(handler));
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        // The state comes from the manager's isSoundCheckOpen rather than from a lookup by DP
        // code.
        return mIThingSmartCamera.isSoundCheckOpen();
    }

    @Override
    public String getId() {
        return "FuncSoundCheckSwitch";
    }
}
