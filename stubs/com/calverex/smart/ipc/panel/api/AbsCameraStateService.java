// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

public class AbsCameraStateService {
    public boolean isCameraPreviewing(String p0) {
        return false;
    }
}
