// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.i18n.sdk;

public class ThingPanelI18nEntrance {
    public static ThingPanelI18nEntrance getInstance() {
        return null;
    }
}
