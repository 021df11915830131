// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import android.os.Bundle;
import com.calverex.smart.api.service.MicroService;

public class AbsCameraDoorLockService extends MicroService {
    public void onInit(String p0) {
    }
    public void handleVideoCallRoute(Bundle p0, String p1) {
    }
}
