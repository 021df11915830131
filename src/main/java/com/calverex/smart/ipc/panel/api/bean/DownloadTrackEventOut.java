/*
 * TrackEventOut that also carries a file path and a cloud flag.
 */
package com.calverex.smart.ipc.panel.api.bean;

public class DownloadTrackEventOut extends TrackEventOut {
    public String filePath;
    public boolean isCloud;

    public DownloadTrackEventOut(String devId, String filePath, Boolean isCloud, String... type) {
        super(devId,type);
        this.filePath = filePath;
        // A null Boolean argument throws NullPointerException here when it is unboxed into the
        // primitive field.
        this.isCloud = isCloud;
    }
}
