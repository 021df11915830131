/*
 * Builds the anti-flicker option list from the device's stored data point value and turns a tapped
 * row into a choice message for the page. The device is changed only when the page calls
 * chooseAntiFlickerMode with the mode it picked. Row ids, the message argument and the published
 * value all come from the mode's enum ordinal, which ties them to the order of AntiFlickerMode.
 * mData is reused and cleared on each getListShowData call, so a list returned earlier changes
 * with the next call.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Model behind the anti-flicker page, on the camera's "basic_anti_flicker" data point. One check
 * row per mode (off, 50 Hz, 60 Hz), numbered by position as the page reads them; a mode's data
 * point value is its position. A check hands the position to the page as message 1000, and a
 * chosen mode is published, answered with 1101 (set) or 1102 (failed).
 */
public class CameraAntiFlickerModel extends BasePanelMoreModel implements ICameraAntiFlickerModel {

    private static final String DP_CODE = "basic_anti_flicker";
    private static final String ITEM_ID = "FuncAntiFlicker";

    public static final int MSG_CHOOSE_MODE = 1000;
    public static final int MSG_SET_SUCCESS = 1101;
    public static final int MSG_SET_FAIL = 1102;

    /**
     * Indexed by ordinal, so it needs one name for each AntiFlickerMode value, in the enum's
     * order.
     */
    private static final int[] MODE_NAMES = {
            R.string.ipc_settings_status_off, R.string.ipc_settings_anti_flicker_50hz, R.string.ipc_settings_anti_flicker_60hz
    };

    private final List<IDisplayableItem> mData = new ArrayList<>();

    public CameraAntiFlickerModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        mData.clear();
        mData.add(new SpaceItem());
        // Without a manager or without the data point, the page gets only the spacer row.
        if (mMQTTCamera == null || !mMQTTCamera.querySupportByDPCode(DP_CODE)) {
            return mData;
        }
        String current = mMQTTCamera.queryValueByDPCode(DP_CODE, String.class);
        for (AntiFlickerMode mode : AntiFlickerMode.values()) {
            String value = String.valueOf(mode.ordinal());
            // Example: the mode with ordinal 1 gets the id "FuncAntiFlicker1" and the second name.
            // It is checked only when the stored value is the string "1"; a null value leaves
            // every row unchecked.
            mData.add(DelegateUtil.generateCheckItem(ITEM_ID + value, mContext.getString(MODE_NAMES[mode.ordinal()]),
                    NormaItem.LOCATE.MIDDLE, value.equals(current)));
        }
        return mData;
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean newStatus) {
        for (AntiFlickerMode mode : AntiFlickerMode.values()) {
            if ((ITEM_ID + mode.ordinal()).equals(itemId)) {
                // The first matching mode sends its message and returns; an id that matches no
                // mode is ignored.
                mHandler.sendMessage(MessageUtil.getMessage(MSG_CHOOSE_MODE, (Object) mode.ordinal()));
                return;
            }
        }
    }

    @Override
    public void chooseAntiFlickerMode(AntiFlickerMode mode, final Handler handler) {
        mMQTTCamera.publishDP(DP_CODE, String.valueOf(mode.ordinal()), new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                // Both answers go to the handler passed in, not to the model's own mHandler.
                handler.sendEmptyMessage(MSG_SET_SUCCESS);
            }

            @Override
            public void onPublishDpsFail(String errCode, String errMsg) {
                handler.sendEmptyMessage(MSG_SET_FAIL);
            }
        });
    }
}
