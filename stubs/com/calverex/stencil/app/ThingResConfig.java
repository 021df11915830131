// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.app;

public class ThingResConfig {
    public static int getPushIconResId() {
        return 0;
    }
}
