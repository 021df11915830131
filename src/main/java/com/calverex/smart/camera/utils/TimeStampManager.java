package com.calverex.smart.camera.utils;

/**
 * The clock the doorbell timeouts are measured with.
 */
public class TimeStampManager {

    private TimeStampManager() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
