/*
 * Lists the allowed values of the "motion_interval" data point as checkable rows and publishes the
 * chosen one. getDisplayableItemClassType reads the enum range from the schema, labels each value
 * with a unit string, and checks the row whose value equals getCurrentValue. The row id carries
 * the raw value after the getId() prefix. onOperate cuts that prefix off, publishes the rest as a
 * string, and reports 1101 or 1102 to the handler.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncChangeMotionAlarmInterval extends DpFunc {

    public FuncChangeMotionAlarmInterval(IThingMqttCameraDeviceManager mIThingSmartCamera) {
        super(mIThingSmartCamera);
    }

    @Override
    public boolean isSupport() {
        // Support depends only on the device reporting the motion_interval code.
        return mIThingSmartCamera.querySupportByDPCode("motion_interval");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // A spacer always leads the list. With no schema or an empty range, it is the only item
        // returned.
        list.add(new SpaceItem());
        String second = context.getString(R.string.ipc_motion_time_unit);
        String second_p = context.getString(R.string.ipc_motion_time_unit_mins);
        EnumSchemaExBean exBean = mIThingSmartCamera.querySchemaPropertyByDPCode("motion_interval", EnumSchemaExBean.class);
        if (exBean != null && exBean.getRange() != null && exBean.getRange().size() > 0) {
            for (Object obj : exBean.getRange()) {
                String interval = String.valueOf(obj);
                // The value "1" takes ipc_motion_time_unit and every other value takes
                // ipc_motion_time_unit_mins. For example, entry 5 shows as "5" followed by the
                // minutes string.
                String unit = "1".equals(interval) ? second : second_p;
                // The row id is the prefix plus the raw value, e.g.
                // "FuncChangeMotionAlarmInterval5". The check compares that text with the String
                // read by getCurrentValue.
                list.add(DelegateUtil.generateCheckItem(getId() + interval, interval + unit, NormaItem.LOCATE.MIDDLE, interval.equals(getCurrentValue())));
            }
        }
        return list;
    }

    @Override
    public void onOperate(String subId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, final Handler handler) {
        // Removes the "FuncChangeMotionAlarmInterval" prefix, so "FuncChangeMotionAlarmInterval5"
        // publishes "5".
        String interval = subId.substring(getId().length());
        if (mIThingSmartCamera != null) {
            mIThingSmartCamera.publishDP("motion_interval", interval, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    handler.sendEmptyMessage(1101);
                }
                @Override
                public void onPublishDpsFail(String code, String msg) {
                    handler.sendEmptyMessage(1102);
                }
            });
        }
    }

    @Override
    public String getDescribe(Context context) {
        // Reuses the motion sensitivity tips string as this screen's description.
        return context.getString(R.string.ipc_motion_sensitivity_settings_tips);
    }

    @Override
    Object getCurrentValue() {
        // Read as a String so the equals check in the list matches the text form of each range
        // entry.
        return mIThingSmartCamera.queryValueByDPCode("motion_interval", String.class);
    }

    @Override
    public String getId() {
        return "FuncChangeMotionAlarmInterval";
    }

    @Override
    public int getNameResId() {
        return 0;
    }
}
