/*
 * Exposes the device's screen_lightness data point as one slider row in a camera settings list.
 * getDisplayableItemClassType reads the current integer value and the value schema through the
 * device manager held by DpFunc. It then builds a titled seek bar whose range, step and unit come
 * from that schema. The row appears only when a value has been reported and a schema exists;
 * otherwise the list is empty. isSupport, getId and the queries all use the same data point code.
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

public class ScreenLightNessFun extends DpFunc {
    private String TAG = "ScreenLightNessFun";
    public ScreenLightNessFun(IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(iThingSmartCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_screen_lightness;
    }

    @Override
    public boolean isSupport() {
        boolean result = mIThingSmartCamera.querySupportByDPCode("screen_lightness");
        return result;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> res = new ArrayList<>();
        // The null check guards the unboxing cast below: an unreported value would throw on (int),
        // so the list stays empty instead.
        if(mIThingSmartCamera != null && getCurrentValue() != null){
            try {
                // The cast unboxes the Integer from getCurrentValue. That method queries the
                // device manager again here rather than reusing the result checked above.
                SeekBarWithTitleItem serialItem = DelegateUtil.generateSeekBarWithTitleItem(
                        getId(), getDescribe(context), (int) getCurrentValue());
                ValueSchemaBean volumeValueBean = mIThingSmartCamera.querySchemaPropertyByDPCode("screen_lightness", ValueSchemaBean.class);
                // Without a schema the slider has no bounds, so no item is added and the caller
                // gets an empty list.
                if(volumeValueBean != null){
                    // TextUtils.isEmpty covers both null and "", so a schema without a unit shows
                    // values with a percent sign, for example 50%.
                    String unit = TextUtils.isEmpty(volumeValueBean.unit) ? "%" : volumeValueBean.unit;
                    serialItem.setMax(volumeValueBean.max);
                    serialItem.setMin(volumeValueBean.min);
                    serialItem.setStep(volumeValueBean.step);
                    serialItem.setUnit(unit);
                    res.add(serialItem);
                }
            }catch (Exception e){
                // Failures are only printed. The add is the last step in the try, so a partly
                // built item never reaches the list.
                e.printStackTrace();
            }
        }

        return res;
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {

    }

    @Override
    String getDescribe(Context context) {
        // The row title is the same string that getNameResId names.
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return mIThingSmartCamera.queryValueByDPCode("screen_lightness", Integer.class);
    }

    @Override
    public String getId() {
        return "screen_lightness";
    }
}
