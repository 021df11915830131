// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import com.calverex.smart.api.service.MicroService;

public class AbsCameraStateService extends MicroService {
    public boolean isCameraPreviewing(String p0) {
        return false;
    }
}
