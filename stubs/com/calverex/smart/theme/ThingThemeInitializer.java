// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.theme;

import android.app.Application;

public enum ThingThemeInitializer {
    INSTANCE;
    public void init(Application p0) {
    }
}
