package com.calverex.smart.panelcaller.api;

/**
 * Told each time a panel opens: the device id (for a group panel, whatever the caller passed) and
 * the group id.
 */
public interface OnPanelOpenListener {

    void onOpenPanel(String devId, long groupId);
}
