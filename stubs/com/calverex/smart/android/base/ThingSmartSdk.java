// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.base;

import android.app.Application;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.sdk.ThingEventBus;

/** Base of the SDK: the application, the app key and secret, and the event bus. */
public class ThingSmartSdk {
    public static String appkey;
    public static String appSecret;
    private static Application application;
    private static boolean debugMode;
    private static final ThingEventBus EVENT_BUS = new ThingEventBus();

    public static void init(Application app) {
        application = app;
        if (MicroContext.getApplication() == null) {
            MicroContext.setApplication(app);
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static String getAppkey() {
        return appkey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static ThingEventBus getEventBus() {
        return EVENT_BUS;
    }

    public static void destroy() {
    }
}
