// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import com.calverex.smart.api.service.MicroService;

public class AbsCameraSDcardService extends MicroService {
    public int getSDcardStatus(String p0) {
        return 0;
    }
    public boolean isSDcardEfficient(String p0) {
        return false;
    }
}
