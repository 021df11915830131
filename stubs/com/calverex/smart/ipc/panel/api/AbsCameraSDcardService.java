// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

public class AbsCameraSDcardService {
    public int getSDcardStatus(String p0) {
        return 0;
    }
    public boolean isSDcardEfficient(String p0) {
        return false;
    }
}
