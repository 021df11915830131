// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

/** What a tap on the playback video reports: recording, quick play supported, and the play status. */
public class VideoStatusBean {
    private boolean recording;
    private boolean quickPlayBack;
    private VideoPlayStatus.PlayStatus status;
    public VideoStatusBean() {
    }
    public VideoStatusBean(boolean recording, boolean quickPlayBack, VideoPlayStatus.PlayStatus status) {
        this.recording = recording;
        this.quickPlayBack = quickPlayBack;
        this.status = status;
    }
    public VideoPlayStatus.PlayStatus getStatus() {
        return status;
    }
}
