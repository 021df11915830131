// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.optimus.sdk;

import android.app.Application;

public class ThingOptimusSdk {
    public static void init(Application p0) {
    }
}
