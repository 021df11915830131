// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.android.eventbus;

public class ThingLiveBus {
    public static ThingLiveData with(String p0, Class p1) {
        return null;
    }
}
