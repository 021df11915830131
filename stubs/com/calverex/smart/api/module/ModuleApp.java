// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.module;

import android.content.Context;
import android.os.Bundle;

public class ModuleApp {
    protected Object ActivityHDUtil;
    protected Object BinocularUtils;
    protected Object ConnectOptimizer;
    protected Object DeviceInfoUtils;
    public void route(Context p0, String p1, Bundle p2, int p3) {
    }
    public void invokeEvent(String p0, Bundle p1) {
    }
}
