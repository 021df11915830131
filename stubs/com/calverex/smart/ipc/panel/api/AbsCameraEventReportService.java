// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.ipc.panel.api.bean.TrackEventIn;
import com.calverex.smart.ipc.panel.api.bean.TrackEventOut;

/** The camera module's event timing service, as found through the service registry. */
public abstract class AbsCameraEventReportService extends MicroService {
    public abstract boolean containsEvent(String type);

    public abstract void trackEventIn(TrackEventIn event);

    public abstract void trackEventOut(TrackEventOut event);

    public abstract void removeTrackEvent(String... type);
}
