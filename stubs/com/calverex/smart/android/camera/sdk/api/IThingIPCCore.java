// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;

public interface IThingIPCCore {
    ICameraConfigInfo getCameraConfig(String p0);
    IThingSmartCameraP2P createCameraP2P(String p0);
    Object createNvrP2P(String p0);
    void destroyNvrP2P(String p0);
    void setLogEnabled(boolean p0);
    void deInit();
    IThingIPCCore.Builder getBuilderInstance();
    public static class Builder {
    }

}
