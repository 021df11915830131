/*
 * TrackEventIn that records a start timestamp when it is constructed.
 */
package com.calverex.smart.ipc.panel.api.bean;

import android.os.SystemClock;

public class TimeTrackEventIn extends TrackEventIn {

    public long trackStartTime;

    public TimeTrackEventIn(String devId, String type) {
        super(devId,type);
        // Milliseconds since boot, including deep sleep, so durations measured against it are not
        // affected by wall-clock changes.
        trackStartTime = SystemClock.elapsedRealtime();
    }


    /**
     * Hides TrackEventIn.create and returns the subclass instance typed as TrackEventIn.
     */
    public static TrackEventIn create(String devId, String type) {
        TrackEventIn trackEventInput = new TimeTrackEventIn(devId,type);
        return trackEventInput;
    }
}
