// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.react_native.ui;

import android.content.Intent;
import android.os.Bundle;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.panel.base.event.PanelOrientationEventModel;

public class ThingRCTSmartPanelHDActivity extends ThingRCTSmartPanelActivity {
    public void onActivityResult(int p0, int p1, Intent p2) {
    }
    public void onCreate(Bundle p0) {
    }
    public Bundle getExtra() {
        return null;
    }
    public void onStart() {
    }
    public void onEvent(PanelOrientationEventModel p0) {
    }
    public void onResume() {
    }
    public void onDestroy() {
    }
}
