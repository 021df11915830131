/*
 * Exposes the "car_inspection" data point as a single on/off switch row. isSupport shows the row
 * only when the device reports that code. getDisplayableItemClassType reads the current boolean to
 * set the switch. onOperate publishes the new state, sending the constructor's mMsgClick to the
 * handler first, then 1327 or 1328 once the publish callback reports success or failure.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 车检
 */
public class FuncCarInspection extends DevFunc {

    private static final String TAG = "FuncCarInspection";

    /**
     * Device manager used for every support check, read and publish. When it is null, the feature
     * reports unsupported and onOperate does nothing.
     */
    private IThingMqttCameraDeviceManager mThingCamera;

    public FuncCarInspection(IThingMqttCameraDeviceManager iThingSmartCamera, int mMsgClick) {
        super(mMsgClick);
        this.mThingCamera = iThingSmartCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_vehicle_inspection;
    }

    @Override
    public boolean isSupport() {
        return mThingCamera != null && mThingCamera.querySupportByDPCode("car_inspection");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // A null reply is treated as off, so the switch starts unchecked until the device reports
        // true.
        Boolean value = mThingCamera.queryValueByDPCode("car_inspection", Boolean.class);
        boolean isChecked = value != null && value;
        // Only one switch row is built, placed in the middle position of its group; onOperate does
        // not read its id back.
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, isChecked));
        return list;
    }

    @Override
    public void onOperate(String subId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, final Handler handler) {
        if (mThingCamera != null) {
            // The click message goes out before the publish, so the handler hears of the tap ahead
            // of the asynchronous result.
            handler.sendEmptyMessage(mMsgClick);
            // isChecked is published as is. The outcome reaches the UI only through the handler:
            // 1327 after success, 1328 after failure.
            mThingCamera.publishDP("car_inspection", isChecked, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    handler.sendEmptyMessage(1327);
                }
                @Override
                public void onPublishDpsFail(String code, String msg) {
                    handler.sendEmptyMessage(1328);
                }
            });
        }
    }

    @Override
    public String dynamicTypeName() {
        // Uses the CAR_INSPECTION entry's name from DynamicSettingItemName as this function's
        // dynamic type key.
        return DynamicSettingItemName.CAR_INSPECTION.getName();
    }
}
