// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import android.content.Context;
import android.content.Intent;
import com.calverex.smart.api.service.MicroService;

public class AbsCameraPushService extends MicroService {
    public void stopThingCameraService() {
    }
    public void starThingCameraService(Intent p0) {
    }
    public int getNotificationSmallIconResId() {
        return 0;
    }
    public void sendNotification(Intent p0, Context p1, String p2) {
    }
    public void setNotificationSmallIconResId(int p0) {
    }
}
