// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import com.calverex.smart.sdk.api.IThingTimer;

public interface IThingTimerPlugin {
    public default IThingTimer getTimerInstance() {
        return com.calverex.smart.home.sdk.ThingHomeSdk.getTimerInstance();
    }
}
