// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.ttt.base;

import com.calverex.android.universal.base.TUNIContext;

public class BaseUniImpl {
    public BaseUniImpl() {
    }
    public BaseUniImpl(TUNIContext p0) {
    }
    public TUNIContext getUniContext() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(TUNIContext.class);
    }
}
