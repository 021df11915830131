package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.func.FuncChangeChime;

import java.util.ArrayList;
import java.util.List;

/**
 * Model behind the chime page. The func sends the chosen chime kind to the device and reports the answer to the handler (1101 taken, 1102 refused).
 */
public class CameraChimeModel extends BasePanelMoreModel implements ICameraChimeModel {

    private final List<ICameraFunc> mFuncList = new ArrayList<>();
    private final List<IDisplayableItem> mData = new ArrayList<>();

    public CameraChimeModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        mFuncList.add(new FuncChangeChime(mMQTTCamera));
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
        for (ICameraFunc func : mFuncList) {
            // Option ids are the func id followed by the option's name.
            if (func.getId().equals(itemId) || itemId.startsWith(func.getId())) {
                func.onOperate(itemId, operateType, newStatus, mHandler);
                break;
            }
        }
    }
}
