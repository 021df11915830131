package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.func.FuncCommonEnumChooseSubItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Model behind the common enum page: the values of one enum data point of the device, one check row
 * each (named by the caller's map, else the value and its unit). A check sends the value; the func
 * reports the device's answer to the handler (1327 taken, 1328 refused).
 */
public class CameraSettingCommonEnumModel extends BasePanelMoreModel {

    private final FuncCommonEnumChooseSubItem mFunc;
    private final List<IDisplayableItem> mData = new ArrayList<>();

    public CameraSettingCommonEnumModel(Context context, SafeHandler handler, String devId, String dpCode,
                                        HashMap<String, String> names, String unit) {
        super(context, devId, handler);
        mFunc = new FuncCommonEnumChooseSubItem(mMQTTCamera, dpCode, names);
        mFunc.setValueUnit(unit);
    }

    public List<IDisplayableItem> getListShowData() {
        mData.clear();
        mData.add(new SpaceItem());
        if (mFunc.isSupport()) {
            mData.addAll(mFunc.getDisplayableItemClassType(mContext));
        }
        return mData;
    }

    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean newStatus) {
        if (itemId.startsWith(mFunc.getId())) {
            mFunc.onOperate(itemId, operateType, newStatus, mHandler);
        }
    }
}
