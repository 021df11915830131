// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import java.lang.ref.WeakReference;

public class AbsCameraUiService {
    public void setConnectOptimizeEnabled(String p0, boolean p1) {
    }
    public void addWeakCallback(WeakReference<IPCEventCallback> p0) {
    }
}
