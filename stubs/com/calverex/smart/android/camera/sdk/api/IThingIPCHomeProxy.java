// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.android.user.api.IThingUser;
import com.calverex.smart.sdk.api.IThingGateway;

public interface IThingIPCHomeProxy {
    /** The devices of the stand-in cloud (ThingHomeSdk's memory). */
    public default IThingIPCDevice getDataInstance() {
        return com.calverex.smart.home.sdk.ThingHomeSdk.getDataInstance()::getDeviceBean;
    }
    public default IThingGateway newGatewayInstance(String p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingGateway.class);
    }
    public default IThingUser getUserInstance() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingUser.class);
    }
    public default IThingIPCCore getCameraInstance() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingIPCCore.class);
    }
}
