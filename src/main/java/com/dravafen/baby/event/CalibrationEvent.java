/*
 * Event carrying a calibration status code.
 */
package com.dravafen.baby.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CalibrationEvent {

    public static final int STATUS_UNSUPPORTED = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 2;

    /**
     * SOURCE retention means only lint checks these values; at runtime the status field holds
     * whatever int the constructor receives.
     */
    @IntDef({STATUS_UNSUPPORTED, STATUS_SUCCESS, STATUS_FAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CalibrationStatus{}

    @CalibrationStatus
    public int status;

    public CalibrationEvent(int status) {
        this.status = status;
    }
}
