// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.react_native.ui;

import android.os.Bundle;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.panel.base.event.PanelOrientationEventModel;

public class ThingRCTSmartPanelHDActivity extends ThingRCTSmartPanelActivity {
    protected Bundle getExtra() {
        return null;
    }
    public void onEvent(PanelOrientationEventModel p0) {
    }
}
