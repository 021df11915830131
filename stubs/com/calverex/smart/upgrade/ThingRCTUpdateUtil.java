// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.upgrade;

import android.app.Activity;

public class ThingRCTUpdateUtil {
    public static ThingRCTUpdateUtil getInstance(Activity p0) {
        return null;
    }
    public void check() {
    }
}
