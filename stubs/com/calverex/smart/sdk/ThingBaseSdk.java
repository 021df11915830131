// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk;

import android.content.Context;

public class ThingBaseSdk {
    public static Context getApplication() {
        return null;
    }
}
