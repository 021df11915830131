// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api;

import android.content.Context;
import com.calverex.smart.api.service.MicroService;

public class PushCenterService extends MicroService {
    public void wakeUpScreen(Context p0) {
    }
}
