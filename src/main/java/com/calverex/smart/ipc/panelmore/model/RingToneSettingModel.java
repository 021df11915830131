/*
 * Builds the ringtone settings list from two feature objects, tune selection and volume, and
 * forwards clicks to them. Each feature checks device support to decide whether its rows appear. A
 * change to "vth_chime_ring_tune" or "vth_chime_volume" posts MSG_UPDATE_LIST so the screen
 * rebuilds through getListShowData.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.func.RingToneFun;
import com.calverex.smart.ipc.panelmore.func.RingToneVolumeFun;

import java.util.ArrayList;
import java.util.List;

public class RingToneSettingModel extends BasePanelMoreModel {
    /**
     * Code handed to the tune feature for its click handling.
     */
    public static final int MSG_SELECT_RINGTONE = 101;
    public static final int MSG_UPDATE_LIST = 102;
    public static final int MSG_TOAST = 103;

    /**
     * The order here is the order of the rows on screen.
     */
    private List<ICameraFunc> funcList = new ArrayList<>();
    private List<IDisplayableItem> displayableItems = new ArrayList<>();

    public RingToneSettingModel(Context ctx, String mDevId, SafeHandler mHandler) {
        super(ctx, mDevId, mHandler);
        initFuns();
    }

    private void initFuns() {
        funcList.add(new RingToneFun(MSG_SELECT_RINGTONE, mMQTTCamera));
        funcList.add(new RingToneVolumeFun(mMQTTCamera));
    }

    public List<IDisplayableItem> getListShowData() {
        // The same list object is cleared and refilled on each call, so a list kept from an
        // earlier call changes too. It always starts with a 20-unit spacer.
        displayableItems.clear();

        displayableItems.add(new SpaceItem(20));
        for (ICameraFunc item : funcList) {
            if (item.isSupport()) {
                List<IDisplayableItem> itemList = item.getDisplayableItemClassType(mContext);
                displayableItems.addAll(itemList);
            }
        }
        return displayableItems;
    }

    public void resetDpValue(String dpCode, Object dpValue) {
        // Success posts nothing, since the data point update event refreshes the list. Failure
        // posts MSG_TOAST with false.
        mMQTTCamera.publishDP(dpCode, dpValue, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
            }

            @Override
            public void onPublishDpsFail(String code, String error) {
                mHandler.sendMessage(MessageUtil.getMessage(MSG_TOAST, false));
            }
        });
    }

    public void onClick(String id) {
        for (ICameraFunc item : funcList) {
            // Only the first feature with this exact id handles the click. The id must not be
            // null, because equals is called on it.
            if (id.equals(item.getId())) {
                item.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, true, mHandler);
                break;
            }
        }
    }

    @Override
    public void onDeviceDpUpdate(String dpCode) {
        super.onDeviceDpUpdate(dpCode);

        if ("vth_chime_ring_tune".equals(dpCode) || "vth_chime_volume".equals(dpCode)) {
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        }
    }
}
