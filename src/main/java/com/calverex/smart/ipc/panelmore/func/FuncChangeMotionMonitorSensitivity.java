/*
 * Offers low, middle and high motion sensitivity as checkable rows under a header built from the
 * tips text. Rows come from the "motion_sensitivity" enum range. Each entry is parsed as an int
 * and used as an index into parallel label and MotionMonitorSensitivityMode arrays, so "0" becomes
 * LOW, "1" MIDDLE and "2" HIGH. Row ids are getId() plus the mode name. onOperate strips the
 * prefix and passes the mode to setMotionMonitorSensitivityMode without sending any handler
 * message.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncChangeMotionMonitorSensitivity extends DpFunc {


    public FuncChangeMotionMonitorSensitivity(IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(iThingSmartCamera);
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    Object getCurrentValue() {
        return mIThingSmartCamera.getMotionMonitorSensitivityValue();
    }

    @Override
    public String getId() {
        // The id differs from the class name. Its 28-character length is the prefix onOperate
        // removes.
        return "FuncMotionMonitorSensitivity";
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.isSupportMotionMonitorSensitivity();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The header row, built from an empty string and the description, comes before any level
        // rows.
        list.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        // The two arrays are indexed together by level, so a new level must be added to both at
        // the same position.
        int[] nameArray = {R.string.ipc_settings_status_low, R.string.ipc_settings_status_mid, R.string.ipc_settings_status_high};
        MotionMonitorSensitivityMode[] typeArray = {MotionMonitorSensitivityMode.LOW, MotionMonitorSensitivityMode.MIDDLE, MotionMonitorSensitivityMode.HIGH};
        // If the device lacks the data point, only the header row is returned.
        if (mIThingSmartCamera.querySupportByDPCode("motion_sensitivity")) {
            EnumSchemaExBean enumBean = mIThingSmartCamera.querySchemaPropertyByDPCode("motion_sensitivity", EnumSchemaExBean.class);
            if (enumBean != null && enumBean.getRange() != null && enumBean.getRange().size() > 0) {
                int length = enumBean.getRange().size();
                String value = mIThingSmartCamera.queryValueByDPCode("motion_sensitivity", String.class);
                for (int i = 0; i < length; i++) {
                    try {
                        // A non-numeric entry throws NumberFormatException, which is logged and
                        // skipped while the remaining entries are still listed.
                        int level = Integer.parseInt(enumBean.getRange().get(i));
                        // Only indices 0 to 2 fit the three-slot arrays; larger levels are left
                        // out.
                        if (level < 3) {
                            // The raw range string is compared with the current value, so "2"
                            // against "2" checks the HIGH row. TextUtils.equals tolerates a null
                            // value.
                            list.add(DelegateUtil.generateCheckItem(getId() + typeArray[level].name(), context.getString(nameArray[level]), NormaItem.LOCATE.MIDDLE, TextUtils.equals(enumBean.getRange().get(i), value)));
                        }
                    } catch (Exception e) {
                        L.e(getId(), e.toString());
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void onOperate(String subId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler handler) {
        // For example, "FuncMotionMonitorSensitivityHIGH" becomes "HIGH", which valueOf maps to
        // the enum constant.
        String name = subId.substring(getId().length(), subId.length());
        mIThingSmartCamera.setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode.valueOf(name));
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_sensitivity_settings_tips);
    }
}
