package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.mode.PIRMode;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Model behind the PIR page, on the camera's "pir_switch" data point, whose values the app's own
 * camera settings read as 0 off, 1 low, 2 medium, 3 high. One check row per value, numbered as the
 * page reads them (0 off, 1 low, 2 mid, 3 high); a check hands that number to the page as message
 * 1000, and a chosen mode is published as its value, answered with 1101 (set) or 1102 (failed).
 * The plain "on" mode has no value of its own on this data point, so it is neither shown nor sent.
 */
public class CameraPIRModel extends BasePanelMoreModel implements ICameraPIRModel {

    private static final String DP_CODE = "pir_switch";
    private static final String ITEM_ID = "FuncPIR";

    public static final int MSG_CHOOSE_MODE = 1000;
    public static final int MSG_SET_SUCCESS = 1101;
    public static final int MSG_SET_FAIL = 1102;

    /** The modes in the order of their data point values. */
    private static final PIRMode[] MODES = {PIRMode.CLOSE, PIRMode.LOW, PIRMode.MID, PIRMode.HIGH};
    private static final int[] MODE_NAMES = {
            R.string.ipc_settings_status_off, R.string.ipc_settings_status_low, R.string.ipc_settings_status_mid,
            R.string.ipc_settings_status_high
    };

    private final List<IDisplayableItem> mData = new ArrayList<>();

    public CameraPIRModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        mData.clear();
        mData.add(new SpaceItem());
        if (mMQTTCamera == null || !mMQTTCamera.querySupportByDPCode(DP_CODE)) {
            return mData;
        }
        String current = mMQTTCamera.queryValueByDPCode(DP_CODE, String.class);
        for (int i = 0; i < MODES.length; i++) {
            String value = String.valueOf(i);
            mData.add(DelegateUtil.generateCheckItem(ITEM_ID + value, mContext.getString(MODE_NAMES[i]),
                    NormaItem.LOCATE.MIDDLE, value.equals(current)));
        }
        return mData;
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean newStatus) {
        for (int i = 0; i < MODES.length; i++) {
            if ((ITEM_ID + i).equals(itemId)) {
                mHandler.sendMessage(MessageUtil.getMessage(MSG_CHOOSE_MODE, (Object) i));
                return;
            }
        }
    }

    @Override
    public void choosePIRMode(PIRMode mode, final Handler handler) {
        int value = -1;
        for (int i = 0; i < MODES.length; i++) {
            if (MODES[i] == mode) {
                value = i;
            }
        }
        if (value < 0) {
            handler.sendEmptyMessage(MSG_SET_FAIL);
            return;
        }
        mMQTTCamera.publishDP(DP_CODE, String.valueOf(value), new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                handler.sendEmptyMessage(MSG_SET_SUCCESS);
            }

            @Override
            public void onPublishDpsFail(String errCode, String errMsg) {
                handler.sendEmptyMessage(MSG_SET_FAIL);
            }
        });
    }
}
