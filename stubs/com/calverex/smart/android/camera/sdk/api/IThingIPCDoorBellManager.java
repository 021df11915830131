// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

public interface IThingIPCDoorBellManager {
    void generateCallModel(String p0, String p1, String p2, long p3, String p4);
}
