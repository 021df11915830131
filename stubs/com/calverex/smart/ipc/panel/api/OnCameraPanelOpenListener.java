// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import android.os.Bundle;

public class OnCameraPanelOpenListener {
    public void onEnterPanel(String p0, Bundle p1) {
    }
}
