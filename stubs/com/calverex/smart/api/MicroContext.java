// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api;

import com.calverex.smart.api.service.MicroServiceManager;

public class MicroContext {
    public static void findServiceByInterface(String p0) {
    }
    public static Object getApplication() {
        return null;
    }
    public static MicroServiceManager getServiceManager() {
        return null;
    }
}
