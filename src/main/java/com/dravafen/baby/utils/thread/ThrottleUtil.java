package com.dravafen.baby.utils.thread;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets the first event of a window through and drops the rest until the window has passed.
 */
public class ThrottleUtil {

    private static final int DEFAULT_KEY = 0;

    private static final Map<Integer, Long> LAST_PASS_TIME = new HashMap<>();

    /**
     * @return true for the first call of the key within intervalMillis, false for the repeats
     */
    public static synchronized boolean throttleFirst(long intervalMillis, int key) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_PASS_TIME.get(key);
        if (last != null && now - last < intervalMillis) {
            return false;
        }
        LAST_PASS_TIME.put(key, now);
        return true;
    }

    public static boolean throttleFirst(long intervalMillis) {
        return throttleFirst(intervalMillis, DEFAULT_KEY);
    }

    /**
     * Runs action only when it is the first call from the action's class within intervalMillis.
     */
    public static void throttleFirst(Runnable action, long intervalMillis) {
        if (throttleFirst(intervalMillis, action.getClass().getName().hashCode())) {
            action.run();
        }
    }
}
