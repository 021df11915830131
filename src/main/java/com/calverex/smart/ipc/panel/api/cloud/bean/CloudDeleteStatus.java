package com.calverex.smart.ipc.panel.api.cloud.bean;

/**
 * Deleting cloud videos: the outcomes, and the check the page is asked for before a time range
 * is deleted.
 */
public class CloudDeleteStatus {

    public enum DeleteStatus {
        DELETE_TIME_SUCCESS,
        DELETE_TIME_ERROR,
        DELETE_TIME_RANGE_ERROR,
        DELETE_TIME_RECHECK
    }

    /**
     * Told whether the user confirmed the deletion.
     */
    public interface IDeleteConfirmCallback {
        void onConfirm(boolean success);
    }

    /**
     * Asked to check a deletion of the range from startTime to endTime: a range error, or a
     * recheck (with whether the range is the whole day and whether it touches the selected day)
     * that the user answers through the callback.
     */
    public interface IDeleteStatusListener {
        void onDeleteStatusCheck(DeleteStatus status, long startTime, long endTime, boolean isAllDay,
                                 boolean isBelongSelectDay, IDeleteConfirmCallback callback);
    }
}
