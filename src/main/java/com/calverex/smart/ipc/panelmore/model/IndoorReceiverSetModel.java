package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.func.FuncCommonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Model behind the indoor receiver page. Its rows, in display order: connecting a receiver (always
 * offered: the steps are the app's own), then the receiver's volume, beep, beep cycle and
 * do-not-disturb, each shown when the device reports its data point. A tap posts the row's message
 * (1111 connect, 1112 volume, 1113 beep, 1114 beep cycle, 1115 do-not-disturb), which the page
 * turns into the dialog or the page for that setting.
 */
public class IndoorReceiverSetModel extends BasePanelMoreModel implements ICommonSetModel {

    public static final int MSG_CONNECT_RECEIVER = 1111;
    public static final int MSG_RECEIVER_VOLUME = 1112;
    public static final int MSG_RECEIVER_BEEP = 1113;
    public static final int MSG_RECEIVER_BEEP_CYCLE = 1114;
    public static final int MSG_RECEIVER_DISTURB = 1115;

    private final List<ICameraFunc> mFuncList = new ArrayList<>();
    private final List<IDisplayableItem> mData = new ArrayList<>();

    public IndoorReceiverSetModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        mFuncList.add(new DevFunc(MSG_CONNECT_RECEIVER) {
            @Override
            public int getNameResId() {
                return R.string.ipc_receiver_connect;
            }
        });
        mFuncList.add(new FuncCommonItem(MSG_RECEIVER_VOLUME, mMQTTCamera, R.string.ipc_receiver_vol, "ipc_receiver_vol", null));
        mFuncList.add(new FuncCommonItem(MSG_RECEIVER_BEEP, mMQTTCamera, R.string.ipc_receiver_beep, "ipc_receiver_beep", null));
        mFuncList.add(new FuncCommonItem(MSG_RECEIVER_BEEP_CYCLE, mMQTTCamera, R.string.ipc_receiver_beep_cycle, "ipc_receiver_beep_cycle", null));
        mFuncList.add(new FuncCommonItem(MSG_RECEIVER_DISTURB, mMQTTCamera, R.string.ipc_receiver_disturb, "ipc_receiver_switch", null));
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
    public void onOperateClick(String itemId) {
        operate(itemId, ICameraFunc.OPERATE_TYPE.CLICK, true);
    }

    @Override
    public void onOperateSwitch(String itemId, boolean isOpen) {
        operate(itemId, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

    private void operate(String itemId, ICameraFunc.OPERATE_TYPE type, boolean status) {
        for (ICameraFunc func : mFuncList) {
            if (func.getId().equals(itemId)) {
                func.onOperate(itemId, type, status, mHandler);
                break;
            }
        }
    }
}
