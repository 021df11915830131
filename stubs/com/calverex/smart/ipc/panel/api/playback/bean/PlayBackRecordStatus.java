// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

/**
 * Result of starting (isRecord) or stopping a recording: whether it worked, the play state then,
 * and the saved file's path (on stop) or the error code (on start).
 */
public class PlayBackRecordStatus {
    private final boolean isRecord;
    private final Boolean recordResult;
    private final VideoPlayStatus.PlayStatus playStatus;
    private final Object recordMessage;

    public PlayBackRecordStatus(boolean isRecord, Boolean recordResult, VideoPlayStatus.PlayStatus playStatus,
            Object recordMessage) {
        this.isRecord = isRecord;
        this.recordResult = recordResult;
        this.playStatus = playStatus;
        this.recordMessage = recordMessage;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public boolean isSuccess() {
        return Boolean.TRUE.equals(recordResult);
    }

    public VideoPlayStatus.PlayStatus getStatus() {
        return playStatus;
    }

    public String getMsg() {
        return recordMessage instanceof String ? (String) recordMessage : null;
    }

    public int getErrCode() {
        return recordMessage instanceof Integer ? (Integer) recordMessage : 0;
    }
}
