/*
 * Builds a seek-bar setting for the integer data point "call_miss_timeout" and publishes a new
 * value when the user moves the bar. The row is offered only when the constructor flag is set and
 * the "leave_message" data point currently reads true, so it depends on the voice-message switch.
 * getDisplayableItemClassType reads the current value, builds the bar, then bounds it with the
 * range taken from the point's value schema. onOperate sends the seek position back to the device
 * and reports the outcome through the fixed handler messages 102 and 103.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CallMissTimeoutFun extends DpFunc {

    /**
     * Fixed at construction; isSupport combines it with the live leave_message value each time it
     * is asked.
     */
    private final boolean isSupport;

    public CallMissTimeoutFun(IThingMqttCameraDeviceManager manager, boolean isSupport) {
        super(manager);
        this.isSupport = isSupport;
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(R.string.doorbell_overtime_play_vmsg_thold);
    }

    @Override
    Object getCurrentValue() {
        return mIThingSmartCamera.queryValueByDPCode("call_miss_timeout", Integer.class);
    }

    @Override
    public boolean isSupport() {
        // Boolean.TRUE.equals treats a null or missing leave_message value as false, so the row is
        // hidden instead of failing on unboxing.
        return isSupport && Boolean.TRUE.equals(mIThingSmartCamera.queryValueByDPCode("leave_message", Boolean.class));
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        Object value = getCurrentValue();
        // With no manager or no current value nothing is built and the list comes back empty.
        if (mIThingSmartCamera != null && value != null) {
            String contain = "" + value;
            if (!TextUtils.equals("", contain)) {
                try {
                    // Integer.parseInt on the stringified value throws for a non-integer reading;
                    // the catch below swallows it, and because add comes last the list stays
                    // empty.
                    SeekBarWithTitleItem seekBarWithTitleItem = DelegateUtil.generateSeekBarWithTitleItem(getId(), getDescribe(context), context.getResources().getString(R.string.doorbell_overtime_play_vmsg_desc), Integer.parseInt(contain));
                    ValueSchemaBean intProp = mIThingSmartCamera.querySchemaPropertyByDPCode("call_miss_timeout", ValueSchemaBean.class);
                    if (intProp != null) {
                        // An empty unit in the schema falls back to "s", so a schema whose unit is
                        // "" still labels the bar in seconds.
                        String unit = TextUtils.isEmpty(intProp.unit) ? "s" : intProp.unit;
                        seekBarWithTitleItem.setMax(intProp.getMax());
                        seekBarWithTitleItem.setMin(intProp.getMin());
                        seekBarWithTitleItem.setStep(intProp.getStep());
                        seekBarWithTitleItem.setShowMaxMin(false);
                        seekBarWithTitleItem.setUnit(unit);
                    }
                    list.add(seekBarWithTitleItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    @Override
    public void onOperate(String id,final ICameraFunc.OPERATE_TYPE type, int position, Handler handler) {
        super.onOperate(id,type, position, handler);

        if (type == ICameraFunc.OPERATE_TYPE.SEEK) {
            // The seek position is published as the new value itself, not as an index; min, max
            // and step were set from the schema when the bar was built.
            mIThingSmartCamera.publishDP("call_miss_timeout", position, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    handler.sendEmptyMessage(102);
                }

                @Override
                public void onPublishDpsFail(String errCode, String errMsg) {
                    handler.sendEmptyMessage(103);
                }
            });
        }
    }

    @Override
    public String getId() {
        return "CallMissTimeoutFun";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, final Handler handler) {
    }
}
