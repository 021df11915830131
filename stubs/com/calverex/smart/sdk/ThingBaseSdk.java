// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk;

public class ThingBaseSdk {
    public static Object getApplication() {
        return null;
    }
}
