// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.event;

import com.calverex.stencil.event.type.PanelDownloadEventModel;

/** Receives the panel download events on the main thread. */
public interface PanelDownloadEvent {
    void onEventMainThread(PanelDownloadEventModel bean);
}
