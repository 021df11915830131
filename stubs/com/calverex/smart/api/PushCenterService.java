// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api;

import android.content.Context;

public class PushCenterService {
    public void wakeUpScreen(Context p0) {
    }
}
