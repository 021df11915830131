// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.android.user.api.IThingUser;
import com.calverex.smart.sdk.api.IThingGateway;

public interface IThingIPCHomeProxy {
    public default IThingIPCDevice getDataInstance() {
        return null;
    }
    public default IThingGateway newGatewayInstance(String p0) {
        return null;
    }
    public default IThingUser getUserInstance() {
        return null;
    }
    public default IThingIPCCore getCameraInstance() {
        return null;
    }
}
