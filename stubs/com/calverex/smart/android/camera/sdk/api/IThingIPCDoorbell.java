// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

public interface IThingIPCDoorbell {
    public default IThingIPCDoorBellManager getIPCDoorBellManagerInstance() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingIPCDoorBellManager.class);
    }
    public default void wirelessWake(String p0) {
    }
}
