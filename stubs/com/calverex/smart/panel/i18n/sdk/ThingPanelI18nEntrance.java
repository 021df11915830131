// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.i18n.sdk;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.panel.i18n.api.model.I18nRequestParam;
import java.util.Map;

public class ThingPanelI18nEntrance {
    public static ThingPanelI18nEntrance getInstance() {
        return null;
    }
    public Map<String, Map<String, Object>> getI18nMap(I18nRequestParam p0) {
        return null;
    }
    public void updateI18n(I18nRequestParam p0, IThingResultCallback<Object> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "updateI18n");
    }
}
