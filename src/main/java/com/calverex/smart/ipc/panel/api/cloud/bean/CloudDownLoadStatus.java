package com.calverex.smart.ipc.panel.api.cloud.bean;

/**
 * State of downloading a cloud video: started or not (with the network type on failure), the
 * progress in percent, and how it ended.
 */
public class CloudDownLoadStatus {

    public enum DownLoadStatus {
        DOWN_LOAD_START_SUCCESS,
        DOWN_LOAD_START_ERROR,
        DOWN_LOAD_PROGRESS,
        DOWN_LOAD_END_SUCCESS,
        DOWN_LOAD_END_ERROR,
        DOWN_LOAD_CANCEL
    }

    private final DownLoadStatus downLoadStatus;
    private String msg;
    private int progress;

    public CloudDownLoadStatus(DownLoadStatus downLoadStatus) {
        this.downLoadStatus = downLoadStatus;
    }

    public CloudDownLoadStatus(DownLoadStatus downLoadStatus, String msg) {
        this.downLoadStatus = downLoadStatus;
        this.msg = msg;
    }

    public CloudDownLoadStatus(DownLoadStatus downLoadStatus, int progress) {
        this.downLoadStatus = downLoadStatus;
        this.progress = progress;
    }

    public DownLoadStatus getDownLoadStatus() {
        return downLoadStatus;
    }

    public String getMsg() {
        return msg;
    }

    public int getProgress() {
        return progress;
    }
}
