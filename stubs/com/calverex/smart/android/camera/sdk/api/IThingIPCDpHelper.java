// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.sdk.api.IDevListener;

public interface IThingIPCDpHelper {
    Object getDPIdByCode(String p0);
    void onDestroy();
    boolean querySupportByDPCode(String p0);
    String getCurrentValue(String p0, Class<String> p1);
    void addWeakRefDevListener(IDevListener p0);
    void removeWeakRefDevListener(IDevListener p0);
}
