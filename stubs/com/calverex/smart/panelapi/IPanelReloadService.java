// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panelapi;

import com.calverex.smart.panelapi.callback.IOnPanelLoadCallback;
import com.calverex.smart.sdk.bean.UiInfo;

public interface IPanelReloadService {
    public default void preloadi18N(String p0, String p1, long p2, Object p3) {
    }
    public default void preloadPanel(UiInfo p0, IOnPanelLoadCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "preloadPanel");
    }
}
