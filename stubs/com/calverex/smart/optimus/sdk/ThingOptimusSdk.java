// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.optimus.sdk;

import android.app.Application;

/** Starts the optimus managers (classes marked with ThingOptimusService); they need the application only. */
public class ThingOptimusSdk {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
