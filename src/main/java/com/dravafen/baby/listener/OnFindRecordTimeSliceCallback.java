/*
 * Delivers a found record time slice; onFindFail defaults to a no-op, so implementers may skip it.
 */
package com.dravafen.baby.listener;

public interface OnFindRecordTimeSliceCallback {
    void onFindSuccess(int startTime, int endTime, String date);

    default void onFindFail() {

    }
}
