// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import android.content.Intent;

public class AbsCameraPushService {
    public void stopThingCameraService() {
    }
    public void starThingCameraService(Intent p0) {
    }
    public Object getNotificationSmallIconResId() {
        return null;
    }
}
