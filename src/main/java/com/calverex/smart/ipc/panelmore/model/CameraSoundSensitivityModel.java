package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.panelmore.func.FuncChangeSoundSensitivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Model behind the sound sensitivity page. The func sets the level on the device; the device's
 * answer comes back as a sound sensitivity event, which asks the page to redraw.
 */
public class CameraSoundSensitivityModel extends BasePanelMoreModel {

    public static final int MSG_UPDATE_LIST = 1678;

    private final List<ICameraFunc> mFuncList = new ArrayList<>();
    private final List<IDisplayableItem> mData = new ArrayList<>();

    public CameraSoundSensitivityModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        mFuncList.add(new FuncChangeSoundSensitivity(mMQTTCamera));
    }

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

    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean newStatus) {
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
        super.onEventMainThread(notifyModel);
        if (notifyModel.getAction() == CameraNotifyModel.ACTION.SOUND_SENSITIVITY) {
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        }
    }
}
