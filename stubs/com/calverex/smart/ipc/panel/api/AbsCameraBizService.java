// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import android.app.Activity;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.statapi.StatService;

public class AbsCameraBizService extends StatService {
    public void setInterceptNativeLog(boolean p0) {
    }
    public void initIpcSdk() {
    }
    public IThingSmartCameraP2P createCameraP2PInside(int p0, String p1, Activity p2) {
        return (IThingSmartCameraP2P) com.calverex.smart.api.ThingServiceRegistry.standIn(IThingSmartCameraP2P.class);
    }
    public IThingCloudCamera createCloudCameraInside(String p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingCloudCamera.class);
    }
    public void CameraP2PInsideDecrease(String p0) {
    }
    public boolean isIpcDevice(String p0) {
        return false;
    }
    public boolean hasIpcCapacity(String p0) {
        return false;
    }
}
