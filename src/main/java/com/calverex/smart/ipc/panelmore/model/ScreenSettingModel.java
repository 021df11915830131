/*
 * Builds the screen settings list from three features: auto wake, screen-off time and lightness.
 * Only the rows of supported features are shown, and the list is rebuilt when any of their data
 * points change. resetDpValue pushes a value to the device and shows a toast only on failure.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.func.ScreenAutoWakeFun;
import com.calverex.smart.ipc.panelmore.func.ScreenLightNessFun;
import com.calverex.smart.ipc.panelmore.func.ScreenOffTimeFun;

import java.util.ArrayList;
import java.util.List;

public class ScreenSettingModel extends BasePanelMoreModel {

    public static final int MSG_UPDATE_LIST = 101;
    public static final int MSG_TOAST = 102;

    private String TAG = "ScreenSettingModel";

    /**
     * The order here is the order of the rows.
     */
    private List<ICameraFunc> funcList = new ArrayList<>();
    List<IDisplayableItem> displayableItems = new ArrayList<>();

    public ScreenSettingModel(Context ctx, String mDevId, SafeHandler mHandler) {
        super(ctx, mDevId, mHandler);
        initFun();
    }

    private void initFun() {
        funcList.add(new ScreenAutoWakeFun(mMQTTCamera));
        funcList.add(new ScreenOffTimeFun(mMQTTCamera));
        funcList.add(new ScreenLightNessFun(mMQTTCamera));
    }

    public List<IDisplayableItem> getListShowData() {
        // The same list is cleared and refilled on each call, with a spacer first. If no feature
        // is supported, the spacer is all it holds.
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

    public void resetDpValue(final String dpCode, Object dpValue) {
        // Nothing is posted on success; the data point change arrives through onDeviceDpUpdate and
        // triggers the refresh. Failure posts MSG_TOAST with false.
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

    @Override
    public void onDeviceDpUpdate(String dpCode) {
        super.onDeviceDpUpdate(dpCode);

        // Only these three codes refresh the list; the base class still receives every code first.
        if("screen_auto_awake".equals(dpCode) || "screen_off_time".equals(dpCode)
                || "screen_lightness".equals(dpCode)){
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        }
    }
}
