// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.callback;

public interface IThingIPCPTZListener {
    void onPTZDeviceDpUpdate(String p0);
}
