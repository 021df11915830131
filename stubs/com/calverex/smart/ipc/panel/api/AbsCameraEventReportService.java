// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import com.calverex.smart.api.service.MicroService;

public class AbsCameraEventReportService extends MicroService {
    public boolean containsEvent(String p0) {
        return false;
    }
    public void trackEventIn(Object p0) {
    }
    public void trackEventOut(Object p0) {
    }
    public void removeTrackEvent(String p0, String p1) {
    }
    public void removeTrackEvent(String p0, String p1, String p2) {
    }
    public void removeTrackEvent(String p0) {
    }
}
