/*
 * Controls a Wi-Fi device through a device instance created for its ID and forwards data point
 * publishes to it. A per-device listener is registered only when the global listener switch is
 * off, and onDestroy checks the switch the same way before releasing the instance.
 */
package com.calverex.smart.commonbiz.manager;

import com.calverex.smart.commonbiz.api.OnDeviceStatusListener;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.commonbiz.utils.TangramSDKConfig;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;

public class OperateAndStatusWifiDevManager extends OperateAndStatusDevManager {

    private IThingDevice mThingDevice;

    public OperateAndStatusWifiDevManager(String devId, OnDeviceStatusListener onDeviceStatusListener) {
        super(devId, onDeviceStatusListener);
        // Created before the register call below, which uses it.
        mThingDevice = DeviceCoreProxy.newDeviceInstance(devId);
        //使用全局开关，不再单独注册
        if (!TangramSDKConfig.isOpenGlobalListener()) {
            register(devId);
        }

    }

    @Override
    protected void register(String key) {

        //使用全局开关，不再单独注册
        if (!TangramSDKConfig.isOpenGlobalListener()) {
            mThingDevice.registerDevListener(this);
        }
    }

    @Override
    public void onDestroy() {
        //使用全局开关，不再单独注册
        if (!TangramSDKConfig.isOpenGlobalListener()) {
            mThingDevice.unRegisterDevListener();
        }
        // Runs whatever the switch says, so the instance is released even when no listener was
        // registered.
        mThingDevice.onDestroy();

    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        mThingDevice.publishDps(dps, callback);
    }


}
