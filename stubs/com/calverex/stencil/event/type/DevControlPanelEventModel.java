// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.event.type;

import android.os.Bundle;

public class DevControlPanelEventModel {
    public DevControlPanelEventModel() {
    }
    public DevControlPanelEventModel(String p0) {
    }
    public void setExtraInfo(Bundle p0) {
    }
}
