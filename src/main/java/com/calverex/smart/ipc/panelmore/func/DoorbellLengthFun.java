/*
 * Lists each allowed voice-message length from the enum schema of "leave_message_length" as a
 * checkable row, and publishes the option the user picks. Item ids are built as getId() plus the
 * option text, and onOperate recovers the option by cutting that prefix off, so both methods rely
 * on getId() returning the same data-point code. The row whose option equals the device's current
 * string value is marked checked.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

public class DoorbellLengthFun extends DpFunc {

    /**
     * Holds the same manager passed to super; it hides the inherited field of the same name, so
     * code in this class reads this copy.
     */
    protected IThingMqttCameraDeviceManager mIThingSmartCamera;

    public DoorbellLengthFun(IThingMqttCameraDeviceManager manager) {
        super(manager);
        mIThingSmartCamera = manager;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        EnumSchemaExBean extraEnumProp = mIThingSmartCamera.querySchemaPropertyByDPCode("leave_message_length", EnumSchemaExBean.class);
        if (extraEnumProp != null && extraEnumProp.getRange() != null) {
            List<String> optionList = extraEnumProp.getRange();
            if (optionList != null && optionList.size() > 0) {
                // A null current value matches no option, so no row is checked.
                String currentOption = (String)getCurrentValue();
                for(int i = 0 ;i < optionList.size() ;i++){
                    String option = optionList.get(i);
                    // For option "10" the id becomes "leave_message_length10" and the label "10s".
                    list.add(DelegateUtil.generateCheckItem(getId()+option,option + "s", NormaItem.LOCATE.MIDDLE, TextUtils.equals(option, currentOption)));
                }
            }
        }
        return list;
    }

    @Override
    public void onOperate(String id,ICameraFunc.OPERATE_TYPE type, boolean isChecked, final Handler handler) {
        // the item id is getId() followed by the selected option
        final String key = id.substring(getId().length());
        // Cutting getId().length() characters from "leave_message_length10" leaves "10", which is
        // published as a string; the operation type and isChecked are not consulted.
        mIThingSmartCamera.publishDP("leave_message_length", key , new IPublishDpsCallback() {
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

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public String getId() {
        return "leave_message_length";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    Object getCurrentValue() {
        return mIThingSmartCamera.queryValueByDPCode("leave_message_length", String.class);
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }
}
