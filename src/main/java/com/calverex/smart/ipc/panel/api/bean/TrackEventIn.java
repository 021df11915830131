/*
 * Mutable pair of device id and event type, with a static factory that only calls the constructor.
 */
package com.calverex.smart.ipc.panel.api.bean;

public class TrackEventIn{
    public String devId;
    public String type;

    public TrackEventIn(String devId, String type) {
        this.devId = devId;
        this.type = type;
    }

    public static TrackEventIn create(String devId, String type) {
        TrackEventIn trackEventInput = new TrackEventIn(devId,type);
        return trackEventInput;
    }

}
