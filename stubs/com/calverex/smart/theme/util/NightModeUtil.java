// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.theme.util;

public enum NightModeUtil {
    INSTANCE;
    public void setAppNightMode(int p0) {
    }
}
