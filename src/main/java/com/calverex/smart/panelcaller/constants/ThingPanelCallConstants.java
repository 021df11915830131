/*
 * Shared string constants: UI type tags compared against UiInfo types, and extra keys for the
 * panel pid, pid version, language-pack time and UI info. The RN tag is matched by both universal
 * panel checks.
 */
package com.calverex.smart.panelcaller.constants;

public class ThingPanelCallConstants {

    /**
     * UI类型，RN
     */
    public static final String UITYPE_RN = "RN";

    /**
     * UI类型，H5
     */
    public static final String UITYPE_H5 = "H5";

    /**
     * extra key，i18ntime
     */
    public static final String PANEL_EXT_PANEL_I18NTIME = "extra_panel_i18time";

    /**
     * extra key，uiInfo
     */
    public static final String PANEL_EXT_PANEL_UIINFO = "extra_panel_uiinfo";

    /**
     * extra key，pid
     */
    public static final String PANEL_EXT_PANEL_PID = "extra_panel_pid";

    /**
     *  extra key，pidVer
     */
    public static final String PANEL_EXT_PANEL_PIDVER = "extra_panel_pidVer";
}
