// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;

public interface IThingIPCCloud {
    public default boolean isSupportCloudStorage(String p0) {
        return false;
    }
    public default IThingCloudCamera createCloudCamera() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingCloudCamera.class);
    }
}
