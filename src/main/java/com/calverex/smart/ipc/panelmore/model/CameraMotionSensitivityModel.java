/*
 * Lists the rows of the single sensitivity func it holds, when the device supports that func. A
 * tapped row goes to that func together with the model's handler. The list is rebuilt into the
 * same mData on each call, so a list returned earlier changes with the next build.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.panelmore.func.FuncChangeMotionMonitorSensitivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Model behind the motion sensitivity page. The func sets the level on the device; the device's
 * answer comes back as a motion monitor sensitivity event, which asks the page to redraw.
 */
public class CameraMotionSensitivityModel extends BasePanelMoreModel implements ICameraMotionSensitivityModel {

    public static final int MSG_UPDATE_LIST = 1203;

    private final List<ICameraFunc> mFuncList = new ArrayList<>();
    private final List<IDisplayableItem> mData = new ArrayList<>();

    public CameraMotionSensitivityModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        mFuncList.add(new FuncChangeMotionMonitorSensitivity(mMQTTCamera));
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        mData.clear();
        mData.add(new SpaceItem());
        for (ICameraFunc func : mFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
        return mData;
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean newStatus) {
        // The first func whose id equals the item id, or is a prefix of it, gets the tap; break
        // keeps any later func from handling the same row.
        for (ICameraFunc func : mFuncList) {
            // Option ids are the func id followed by the level name.
            if (func.getId().equals(itemId) || itemId.startsWith(func.getId())) {
                func.onOperate(itemId, operateType, newStatus, mHandler);
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        // The base call still refreshes the device bean on device updates before the sensitivity
        // check.
        super.onEventMainThread(notifyModel);
        if (notifyModel.getAction() == CameraNotifyModel.ACTION.MOTION_MONITOR
                && notifyModel.getSubAction() == CameraNotifyModel.SUB_ACTION.SENSITIVITY) {
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        }
    }
}
