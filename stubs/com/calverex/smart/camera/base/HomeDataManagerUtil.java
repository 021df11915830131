// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base;

import com.calverex.smart.home.sdk.api.IThingHomeDataManager;

public class HomeDataManagerUtil {
    /** The homes and devices of the stand-in cloud (ThingHomeSdk's memory). */
    public static IThingHomeDataManager getDataInstance() {
        return com.calverex.smart.home.sdk.ThingHomeSdk.getDataInstance();
    }
}
