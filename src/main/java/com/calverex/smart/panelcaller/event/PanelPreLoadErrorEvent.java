package com.calverex.smart.panelcaller.event;

import com.calverex.smart.panelcaller.event.type.PanelPreLoadErrorEventModel;

/**
 * Receiver of the event bus event that tells loading a panel failed before it opened.
 */
public interface PanelPreLoadErrorEvent {

    void onEventMainThread(PanelPreLoadErrorEventModel bean);
}
