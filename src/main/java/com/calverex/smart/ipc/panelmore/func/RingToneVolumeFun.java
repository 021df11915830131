/*
 * Builds the chime-volume seek bar row. It reads the current value and the value schema of
 * "vth_chime_volume" from the camera device manager, and the seek bar takes its range, step and
 * unit from that schema.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings row for the "vth_chime_volume" data point, shown as a seek bar whose bounds come from
 * the device's value schema. The page publishes the new volume under the row id, the DP code.
 */
public class RingToneVolumeFun extends DpFunc {

    public RingToneVolumeFun(IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(iThingSmartCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_ringtone_volume;
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.querySupportByDPCode("vth_chime_volume");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> res = new ArrayList<>();
        Object value = getCurrentValue();
        // The schema supplies max, min, step and unit for the seek bar.
        ValueSchemaBean volumeValueBean = mIThingSmartCamera.querySchemaPropertyByDPCode("vth_chime_volume", ValueSchemaBean.class);
        // When either the value or the schema is missing, the list comes back empty and no row is
        // shown, even though isSupport may be true.
        if (value != null && volumeValueBean != null) {
            SeekBarWithTitleItem serialItem = DelegateUtil.generateSeekBarWithTitleItem(
                    getId(), getDescribe(context), (int) value);
            // For example, a schema with min 0, max 100 and step 1 gives a bar from 0 to 100 in
            // steps of 1.
            serialItem.setMax(volumeValueBean.max);
            serialItem.setMin(volumeValueBean.min);
            serialItem.setStep(volumeValueBean.step);
            // An empty or null unit falls back to "%".
            serialItem.setUnit(TextUtils.isEmpty(volumeValueBean.unit) ? "%" : volumeValueBean.unit);
            res.add(serialItem);
        }
        return res;
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {

    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        // Queried as Integer, so the (int) cast in getDisplayableItemClassType holds for any
        // non-null value.
        return mIThingSmartCamera.queryValueByDPCode("vth_chime_volume", Integer.class);
    }

    @Override
    public String getId() {
        return "vth_chime_volume";
    }
}
