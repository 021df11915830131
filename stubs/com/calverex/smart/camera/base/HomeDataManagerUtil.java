// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base;

import com.calverex.smart.home.sdk.api.IThingHomeDataManager;

public class HomeDataManagerUtil {
    public static IThingHomeDataManager getDataInstance() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingHomeDataManager.class);
    }
}
