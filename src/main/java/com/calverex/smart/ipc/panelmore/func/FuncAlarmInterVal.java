/*
 * Adds a clickable alarm interval row when the device supports the "motion_interval" data point.
 * Unlike the other data-point rows it publishes nothing itself: any operation on the row sends the
 * constructor's message code to the handler, and choosing the interval is left to whoever handles
 * that message. getDescribe and getCurrentValue return null because the row shows no value.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncAlarmInterVal extends DpFunc {

    /**
     * The code sent on every operation; it is separate from the push action codes in DpFunc, which
     * stay -1 here.
     */
    private int mMsgWhat;

    public FuncAlarmInterVal(int mMsgWhat, IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(iThingSmartCamera);
        this.mMsgWhat = mMsgWhat;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public String getId() {
        return "FuncAlarmInterVal";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_alarm_interval;
    }

    @Override
    public boolean isSupport() {
        // A null manager yields false instead of a crash.
        return mIThingSmartCamera != null && mIThingSmartCamera.querySupportByDPCode("motion_interval");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public void onOperate(String id,final ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // id, type and isChecked are all ignored, so any click sends mMsgWhat alone.
        handler.sendEmptyMessage(mMsgWhat);
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSettingMonitor_alarmIntervalItem";
    }
}
