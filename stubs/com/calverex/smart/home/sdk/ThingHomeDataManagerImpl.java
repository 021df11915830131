// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

/** Reads the homes and devices the stand-in cloud holds. */
class ThingHomeDataManagerImpl implements IThingHomeDataManager {
    private final ThingCloudMemory memory = ThingCloudMemory.INSTANCE;

    @Override
    public HomeBean getHomeBean(long homeId) {
        synchronized (memory) {
            return memory.homes.get(homeId);
        }
    }

    @Override
    public DeviceBean getDeviceBean(String devId) {
        synchronized (memory) {
            return memory.devices.get(devId);
        }
    }

    @Override
    public void queryDev(String devId, IThingDataCallback<DeviceBean> callback) {
        final DeviceBean device = getDeviceBean(devId);
        if (callback != null) {
            memory.post(() -> {
                if (device != null) {
                    callback.onSuccess(device);
                } else {
                    callback.onError("DEVICE_NOT_EXIST", "no device " + devId);
                }
            });
        }
    }
}
