package com.calverex.smart.ipc.panel.api.cloud.bean;

/**
 * State of recording a cloud video to the phone, as the cloud presenter reports it.
 */
public class CloudRecordStatus {

    public enum RecordStatus {
        PREVIEW_RECORD,
        PREVIEW_ERROR,
        RECORD_INTERCEPT,
        RECORD_END_SUCCESS,
        RECORD_END_ERROR
    }

    private final RecordStatus recordStatus;

    public CloudRecordStatus(RecordStatus recordStatus) {
        this.recordStatus = recordStatus;
    }

    public RecordStatus getRecordStatus() {
        return recordStatus;
    }
}
