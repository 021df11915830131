/*
 * Builds a click row for the chime ring tune. The subtitle is the tune's name, which
 * SelectRingToneFun resolves from the "vth_chime_ring_tune" value. A click changes no data point;
 * it only posts the message id given at construction, leaving the picker to the page.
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
 * Settings row for the "vth_chime_ring_tune" data point: shows the current tune and, on a click,
 * sends mMsgClick so the page can open the tune picker.
 */
public class RingToneFun extends DpFunc {

    /**
     * Set by the caller, so each page chooses which message its handler gets on a click.
     */
    private final int mMsgClick;

    public RingToneFun(int msgClick, IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(iThingSmartCamera);
        this.mMsgClick = msgClick;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_ringtone;
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.querySupportByDPCode("vth_chime_ring_tune");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> res = new ArrayList<>();
        Object value = getCurrentValue();
        // When the DP has no value, the subtitle is empty. Otherwise the raw value, turned into a
        // string, is passed to SelectRingToneFun.getRingtoneName.
        String subTitle = value == null ? "" : SelectRingToneFun.getRingtoneName(context, String.valueOf(value));
        res.add(DelegateUtil.generateClickItem(getId(), getDescribe(context), subTitle, NormaItem.LOCATE.MIDDLE, true));
        return res;
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Only the message is sent here; itemId, type and isChecked are not used.
        handler.sendEmptyMessage(mMsgClick);
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        // Queried as a String, which is the form getRingtoneName is given.
        return mIThingSmartCamera.queryValueByDPCode("vth_chime_ring_tune", String.class);
    }

    @Override
    public String getId() {
        // The row id equals the DP code.
        return "vth_chime_ring_tune";
    }
}
