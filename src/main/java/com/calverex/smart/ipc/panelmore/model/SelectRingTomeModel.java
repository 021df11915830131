/*
 * Lists the ringtone choices of a single feature tied to the "vth_chime_ring_tune" data point and
 * forwards check events to it. A change of that data point posts MSG_UPDATE_LIST so the list is
 * rebuilt.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.func.SelectRingToneFun;

import java.util.ArrayList;
import java.util.List;

public class SelectRingTomeModel extends BasePanelMoreModel {

    public static final int MSG_UPDATE_LIST = 101;
    public static final int MSG_TOAST = 102;

    private List<ICameraFunc> funcList = new ArrayList<>();
    List<IDisplayableItem> displayableItems = new ArrayList<>();

    public SelectRingTomeModel(Context ctx, String mDevId, SafeHandler mHandler) {
        super(ctx, mDevId, mHandler);
        initFun();
    }

    private void initFun() {
        funcList.add(new SelectRingToneFun(mMQTTCamera));
    }

    public List<IDisplayableItem> getListShowData() {
        // The same list is refilled each call: a spacer, then the feature's rows if it is
        // supported, otherwise only the spacer.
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

    public void onChecked(String id, boolean isChecked) {
        for (ICameraFunc item : funcList) {
            // A row id may extend the feature id, so a prefix match is accepted. For example,
            // feature id "tone" matches row "tone_3", and the full row id is passed on so the
            // feature knows which choice was checked.
            if (item.getId().equals(id) || id.startsWith(item.getId())) {
                item.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked, mHandler);
                break;
            }
        }


    }

    @Override
    public void onDeviceDpUpdate(String dpCode) {
        super.onDeviceDpUpdate(dpCode);

        if ("vth_chime_ring_tune".equals(dpCode)) {
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        }
    }
}
