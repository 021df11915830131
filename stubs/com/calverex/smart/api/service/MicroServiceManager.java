// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.service;

import com.calverex.smart.ipc.panel.api.AbsCameraBizService;

public class MicroServiceManager {
    public static MicroServiceManager getInstance() {
        return null;
    }
    public AbsCameraBizService findServiceByInterface(String p0) {
        return null;
    }
}
