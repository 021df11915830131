// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import android.app.Activity;

public class AbsCameraBizService {
    public void setInterceptNativeLog(boolean p0) {
    }
    public void initIpcSdk() {
    }
    public Object createCameraP2PInside(int p0, String p1, Activity p2) {
        return null;
    }
    public Object createCloudCameraInside(String p0) {
        return null;
    }
}
