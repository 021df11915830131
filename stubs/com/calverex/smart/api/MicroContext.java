// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api;

import android.content.Context;
import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.api.service.MicroServiceManager;

public class MicroContext {
    public static MicroService findServiceByInterface(String p0) {
        return null;
    }
    public static Context getApplication() {
        return null;
    }
    public static MicroServiceManager getServiceManager() {
        return null;
    }
}
