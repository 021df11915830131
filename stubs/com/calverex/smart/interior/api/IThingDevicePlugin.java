// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.sdk.api.IThingDevice;

public interface IThingDevicePlugin {
    public default ISmartDeviceCache getThingSmartDeviceInstance() {
        return null;
    }
    public default IDeviceEventCenter getEventCenter() {
        return null;
    }
    public default IDevListCache getDevListCacheManager() {
        return null;
    }
    public default IDeviceServer getServerInstance() {
        return null;
    }
    public default IMqttChannel getMqttChannelInstance() {
        return null;
    }
    public default IThingHomeDataManager getDataInstance() {
        return null;
    }
    public default IThingDevice newDeviceInstance(Object p0) {
        return null;
    }
}
