package com.calverex.smart.panelcaller.event;

import com.calverex.smart.panelcaller.event.type.PanelLoadCancelEventModel;

/**
 * Receiver of the event bus event that cancels the panel being loaded.
 */
public interface PanelLoadCancelEvent {

    void onEventMainThread(PanelLoadCancelEventModel bean);
}
