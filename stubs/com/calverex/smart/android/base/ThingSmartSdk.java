// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.base;

import android.app.Application;
import com.calverex.smart.sdk.ThingEventBus;

public class ThingSmartSdk {
    public static Object appSecret;
    public static Object appkey;
    public static void destroy() {
    }
    public static void init(Application p0) {
    }
    public static void setDebugMode(boolean p0) {
    }
    public static boolean getAppkey() {
        return false;
    }
    public static boolean getAppSecret() {
        return false;
    }
    public static ThingEventBus getEventBus() {
        return null;
    }
}
