// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.react_native.ui;

import android.os.Bundle;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.panel.base.event.PanelOrientationEventModel;
import com.calverex.smart.sdk.ThingSdk;

/**
 * The pad form of the SDK's React Native panel screen: while it exists it hears the panel's
 * orientation events from the SDK event bus.
 */
public class ThingRCTSmartPanelHDActivity extends ThingRCTSmartPanelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThingSdk.getEventBus().register(this);
    }

    @Override
    protected void onDestroy() {
        ThingSdk.getEventBus().unregister(this);
        super.onDestroy();
    }

    public void onEvent(PanelOrientationEventModel model) {
    }
}
