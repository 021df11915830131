/*
 * Mutable device id with any number of event type strings, with a static factory that only calls
 * the constructor.
 */
package com.calverex.smart.ipc.panel.api.bean;

public class TrackEventOut{
    public String devId;
    public String[] types;

    public TrackEventOut(String devId,String... type) {
        this.devId = devId;
        // Stores the varargs array as-is: no types gives an empty array, and a caller's explicit
        // array is shared rather than copied.
        this.types = type;
    }

    public static TrackEventOut create(String devId, String... type) {
        TrackEventOut trackEventOutput = new TrackEventOut(devId,type);
        return trackEventOutput;
    }
}
