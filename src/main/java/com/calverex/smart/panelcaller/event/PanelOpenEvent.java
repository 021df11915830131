package com.calverex.smart.panelcaller.event;

import com.calverex.smart.panelcaller.event.type.PaneOpenEventModel;

/**
 * Receiver of the event bus event that tells a panel was opened.
 */
public interface PanelOpenEvent {

    void onEventMainThread(PaneOpenEventModel bean);
}
