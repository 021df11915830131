/*
 * Builds the displayable settings list for sound check from two camera functions that share the
 * model's camera, and routes user operations and camera notifications back through the handler.
 * getListShowData rebuilds the list on every call. The first function gates the rest: if it is
 * unsupported the list holds only a spacer, and if sound check is off only its own rows are shown.
 * Operations go to the first function whose id matches the item id. A sensitivity notification
 * posts a list refresh and then a success or failure message.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.panelmore.func.FuncSoundCheckSwitch;
import com.calverex.smart.ipc.panelmore.func.FuncChangeSoundSensitivity;

import java.util.ArrayList;
import java.util.List;

public class SoundCheckModel extends BasePanelMoreModel implements ISoundCheckModel {
    private static final String TAG = "SoundCheckModel";
    /**
     * func list
     */
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    /**
     * Display data
     */
    private List<IDisplayableItem> mData = new ArrayList<>();

    public SoundCheckModel(Context mContext, SafeHandler mHander, String devId) {
        super(mContext, devId, mHander);
        initAllFuncList();
    }

    /**
     * Order matters: initList treats index 0 as the top switch, so the switch function must be
     * added first.
     */
    private void initAllFuncList() {
        mFuncList.add(new FuncSoundCheckSwitch(mMQTTCamera));
        mFuncList.add(new FuncChangeSoundSensitivity(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        /* gap */
        mData.add(new SpaceItem());
        // With the switch unsupported, the list stays at just the leading SpaceItem and no other
        // function is asked.
        ICameraFunc topFunc = mFuncList.get(0);
        if (!topFunc.isSupport()) {
            return;
        }
        // While sound check is closed only the switch rows appear, so the sensitivity rows stay
        // hidden until it is turned on.
        if (!mMQTTCamera.isSoundCheckOpen()) {
            mData.addAll(topFunc.getDisplayableItemClassType(mContext));
            return;
        }
        for (ICameraFunc func : mFuncList) {
            if (!func.isSupport()) {
                continue;
            }
            mData.addAll(func.getDisplayableItemClassType(mContext));
        }
    }

    public static final int MSG_UPDATE_LIST = 1678;

    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operate_type, boolean newStatus) {
        for (ICameraFunc func : mFuncList) {
            // Accepts either an exact id or an item id that begins with the function's id, so
            // sub-item ids built on a function id still reach it; break stops at the first match.
            if (!func.getId().equals(itemId) && !itemId.startsWith(func.getId())) {
                continue;
            }
            func.onOperate(itemId, operate_type, newStatus, mHandler);
            break;
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        switch (notifyModel.getAction()) {
            // The refresh is queued before the result message, so the handler sees the updated
            // list request first.
            case SOUND_SENSITIVITY:
                /* update data list */
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                /* send operate result */
                if (notifyModel.getStatus() == 1) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                } else {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        // Returns the same mData instance each time, and the next call clears and refills it.
        initList();
        return mData;
    }
}
