// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk;

import android.content.Context;

import com.calverex.smart.android.base.ThingSmartSdk;

/** The application and the event bus of the SDK. */
public class ThingSdk {
    public static Context getApplication() {
        return ThingSmartSdk.getApplication();
    }

    public static ThingEventBus getEventBus() {
        return ThingSmartSdk.getEventBus();
    }
}
