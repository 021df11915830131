package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.func.DoorbellLengthFun;

import java.util.ArrayList;
import java.util.List;

/**
 * Model behind the doorbell message length page: one check row per length the device offers. A
 * check sends the length; the func reports the answer (102 taken, 103 refused), and a length the
 * device reports by itself asks for a redraw (101).
 */
public class DoorbellMessageLengthModel extends BasePanelMoreModel {

    public static final int MSG_UPDATE_LIST = 101;

    private final DoorbellLengthFun mLengthFun;
    private final List<IDisplayableItem> mData = new ArrayList<>();

    public DoorbellMessageLengthModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        mLengthFun = new DoorbellLengthFun(mMQTTCamera);
    }

    public List<IDisplayableItem> getListShowData() {
        mData.clear();
        mData.add(new SpaceItem());
        if (mLengthFun.isSupport()) {
            mData.addAll(mLengthFun.getDisplayableItemClassType(mContext));
        }
        return mData;
    }

    public void onChecked(String key, boolean value) {
        mLengthFun.onOperate(key, ICameraFunc.OPERATE_TYPE.CHECK, value, mHandler);
    }

    @Override
    public void onDeviceDpUpdate(String dpCode) {
        super.onDeviceDpUpdate(dpCode);
        if (TextUtils.equals(dpCode, mLengthFun.getId())) {
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        }
    }
}
