/*
 * Offers the flip modes as check rows, filtered by the enum range in the device's schema, and
 * checks the one parsed from the stored value. A tapped row passes its DP value to the page, and
 * chooseReversalMode then publishes a mode's own DP value. Unlike the ordinal-based pages, ids and
 * messages here carry the CameraFlipMode DP value string, so they do not depend on the enum order,
 * though the rows still appear in that order. mData is cleared and refilled on each call.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Model behind the picture flip page, on the "ipc_player_flip" data point. One check row per flip
 * mode the device's schema offers (all modes when it gives no range); a check hands the mode's DP
 * value to the page as message 1000, and a chosen mode is published, answered with 1101 (set) or
 * 1102 (failed).
 */
public class CameraReversalModel extends BasePanelMoreModel implements ICameraReversalModel {

    private static final String DP_CODE = "ipc_player_flip";
    private static final String ITEM_ID = "FuncCameraFlip";

    public static final int MSG_CHOOSE_MODE = 1000;
    public static final int MSG_SET_SUCCESS = 1101;
    public static final int MSG_SET_FAIL = 1102;

    private final List<IDisplayableItem> mData = new ArrayList<>();

    public CameraReversalModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        mData.clear();
        mData.add(new SpaceItem());
        if (mMQTTCamera == null || !mMQTTCamera.querySupportByDPCode(DP_CODE)) {
            return mData;
        }
        // CameraFlipMode.parse turns the stored string into a mode, and only the row equal to that
        // mode is checked.
        CameraFlipMode current = CameraFlipMode.parse(mMQTTCamera.queryValueByDPCode(DP_CODE, String.class));
        EnumSchemaExBean schema = mMQTTCamera.querySchemaPropertyByDPCode(DP_CODE, EnumSchemaExBean.class);
        // A missing schema, or a schema without a range, leaves range null, and then every mode is
        // listed.
        List<String> range = schema == null ? null : schema.getRange();
        for (CameraFlipMode mode : CameraFlipMode.values()) {
            // A mode is skipped when the range is present but lacks its DP value; an empty range
            // hides every mode.
            if (range != null && !range.contains(mode.getDpValue())) {
                continue;
            }
            mData.add(DelegateUtil.generateCheckItem(ITEM_ID + mode.getDpValue(), mContext.getString(getModeNameResId(mode)),
                    NormaItem.LOCATE.MIDDLE, mode == current));
        }
        return mData;
    }

    /**
     * Maps each mode to its label; CLOSE, and any mode without its own case here, is labelled off.
     */
    private static int getModeNameResId(CameraFlipMode mode) {
        switch (mode) {
            case HORIZONTAL:
                return R.string.ipc_flip_horizontal;
            case VERTICAL:
                return R.string.ipc_flip_vertical;
            case ROTATE90:
                return R.string.ipc_flip_rotate90;
            case ROTATE180:
                return R.string.ipc_flip_rotate180;
            case ROTATE270:
                return R.string.ipc_flip_rotate270;
            case CLOSE:
            default:
                return R.string.ipc_settings_status_off;
        }
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean newStatus) {
        // Example: "FuncCameraFlip" is 14 characters, so cutting the first 14 characters from the
        // prefix plus a DP value leaves the DP value. A null id, or an id without the prefix, is
        // ignored.
        if (itemId != null && itemId.startsWith(ITEM_ID)) {
            mHandler.sendMessage(MessageUtil.getMessage(MSG_CHOOSE_MODE, itemId.substring(ITEM_ID.length())));
        }
    }

    @Override
    public void chooseReversalMode(CameraFlipMode mode, final Handler handler) {
        // The DP value is sent unchanged; success or failure comes back only on the handler given.
        mMQTTCamera.publishDP(DP_CODE, mode.getDpValue(), new IPublishDpsCallback() {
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
