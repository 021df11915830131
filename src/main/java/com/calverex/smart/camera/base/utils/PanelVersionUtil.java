package com.calverex.smart.camera.base.utils;

/**
 * Version of the camera panel the screens follow. Version 1 is the older panel: its settings and
 * motion pages are the old ones (theme 2). No file switches the version, so the screens follow the
 * current panel.
 */
public class PanelVersionUtil {

    private static final int OLD_PANEL_VERSION = 1;
    private static final int CURRENT_PANEL_VERSION = OLD_PANEL_VERSION + 1;

    public static int getCurrentPanelVersion() {
        return CURRENT_PANEL_VERSION;
    }
}
