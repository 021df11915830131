// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.sdk.api.IThingDevice;

public interface IThingDevicePlugin {
    public default ISmartDeviceCache getThingSmartDeviceInstance() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(ISmartDeviceCache.class);
    }
    public default IDeviceEventCenter getEventCenter() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IDeviceEventCenter.class);
    }
    public default IDevListCache getDevListCacheManager() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IDevListCache.class);
    }
    public default IDeviceServer getServerInstance() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IDeviceServer.class);
    }
    public default IMqttChannel getMqttChannelInstance() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IMqttChannel.class);
    }
    public default IThingHomeDataManager getDataInstance() {
        return com.calverex.smart.home.sdk.ThingHomeSdk.getDataInstance();
    }
    public default IThingDevice newDeviceInstance(Object devId) {
        return com.calverex.smart.home.sdk.ThingHomeSdk.newDeviceInstance(String.valueOf(devId));
    }
}
