// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import android.os.Bundle;

public class AbsCameraDoorLockService {
    public void onInit(String p0) {
    }
    public void handleVideoCallRoute(Bundle p0, String p1) {
    }
}
