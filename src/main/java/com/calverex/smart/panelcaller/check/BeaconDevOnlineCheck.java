/*
 * Starts a status query for a beacon device through the BLE plugin, when that plugin is available,
 * and passes to the next node at once. The query's success or failure is only logged and never
 * changes the chain's result.
 */
package com.calverex.smart.panelcaller.check;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Collections;

/**
 * 查询 Beacon 设备状态，不影响后续流程
 */
@Deprecated
public class BeaconDevOnlineCheck extends BaseClickDeal<DeviceBean> {

    private static final String TAG = "BeaconDevOnlineCheck";

    @Override
    public void onCancel() {

    }

    @Override
    public int onDeal(DeviceBean deviceBean) {

        // Without the plugin no query is made, but the chain still continues.
        IThingBlePlugin service = PluginManager.service(IThingBlePlugin.class);
        if (service != null) {
            // The single device id is sent as a one-element list.
            service.getThingBeaconManager().queryDevicesStatus(Collections.singletonList(deviceBean.getDevId()), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    RNLog.e(TAG, "error: queryDevicesStatus onError");
                }

                @Override
                public void onSuccess() {
                    RNLog.i("BeaconDevOnlineCheck", "queryDevicesStatus onSuccess");
                }

            });
        }

        // 不等待查询结果，直接执行下一个节点
        return DEAL_WAITING_NEXT;
    }
}
