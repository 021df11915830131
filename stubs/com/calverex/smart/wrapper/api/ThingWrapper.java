// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.wrapper.api;

import android.app.Application;

public class ThingWrapper {
    public static void onLogin() {
    }
    public static void init(Application p0, Object p1, Object p2) {
    }
}
