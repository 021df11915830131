// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import com.calverex.smart.api.service.MicroService;

public class AbsCameraPanelUiService extends MicroService {
    public Class<?> getDoorbellActivityClass(String p0) {
        return null;
    }
}
