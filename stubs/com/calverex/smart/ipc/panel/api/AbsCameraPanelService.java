// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import android.os.Bundle;
import com.calverex.smart.api.service.MicroService;

public class AbsCameraPanelService extends MicroService {
    public void enterPanel(String p0, Bundle p1) {
    }
    public void registerPanelOpenListener(OnCameraPanelOpenListener p0) {
    }
    public void unregisterPanelOpenListener(OnCameraPanelOpenListener p0) {
    }
}
