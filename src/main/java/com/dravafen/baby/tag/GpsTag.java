package com.dravafen.baby.tag;

/**
 * Event values posted on the event bus about GPS: whether the location service should run
 * ("GpsSwitch") and whether the GPS indicator is shown ("GpsIndicator").
 */
public class GpsTag {

    public enum GpsControl {
        Open, Close
    }

    public enum GpsRunStatus {
        show, dismiss
    }
}
