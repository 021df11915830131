/*
 * Exposes the device's screen_off_time data point as one slider row in a camera settings list. It
 * reads the reported integer and the value schema through the DpFunc device manager. It then sizes
 * a titled seek bar from the schema's min, max and step. When either the value or the schema is
 * missing, or building the item throws, the returned list is empty. The same data point code
 * drives support, id, value and schema lookups.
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

public class ScreenOffTimeFun extends DpFunc {
    private String TAG = "ScreenOffTimeFun";

    public ScreenOffTimeFun(IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(iThingSmartCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_screen_off_time;
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.querySupportByDPCode("screen_off_time");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // This guard prevents a NullPointerException from the (int) unboxing on the next line
        // while the device has not reported a time.
        if (mIThingSmartCamera != null && getCurrentValue() != null) {
            try {
                // getCurrentValue runs a second query here; the Integer it returns is unboxed to
                // set the slider's starting position.
                SeekBarWithTitleItem serialItem = DelegateUtil.generateSeekBarWithTitleItem(getId(), getDescribe(context), (int) getCurrentValue());
                ValueSchemaBean volumeValueBean = mIThingSmartCamera.querySchemaPropertyByDPCode("screen_off_time", ValueSchemaBean.class);
                // A missing schema leaves no range for the slider, so the item is skipped rather
                // than shown with default bounds.
                if (volumeValueBean != null) {
                    // A null or empty schema unit falls back to seconds, so a reported 30 displays
                    // as 30s.
                    String unit = TextUtils.isEmpty(volumeValueBean.unit) ? "s" : volumeValueBean.unit;
                    serialItem.setMax(volumeValueBean.max);
                    serialItem.setMin(volumeValueBean.min);
                    serialItem.setStep(volumeValueBean.step);
                    serialItem.setUnit(unit);
                    list.add(serialItem);
                }
            } catch (Exception e) {
                // The exception is only printed. Because add comes last in the try, the list stays
                // empty and the settings screen simply omits the row.
                e.printStackTrace();
            }

        }
        return list;
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {

    }

    @Override
    String getDescribe(Context context) {
        // The description uses the name resource, so title and name cannot diverge.
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        // may be null when the device has not reported the value yet
        return mIThingSmartCamera.queryValueByDPCode("screen_off_time", Integer.class);
    }

    @Override
    public String getId() {
        return "screen_off_time";
    }
}
