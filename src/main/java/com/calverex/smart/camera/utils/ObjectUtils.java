package com.calverex.smart.camera.utils;

/**
 * Reads a number out of a message payload: any Number is taken as long, a String is parsed, and
 * anything else (or text that is no number) gives 0.
 */
public class ObjectUtils {

    private ObjectUtils() {
    }

    public static long getLong(Object obj) {
        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }
        if (obj instanceof String) {
            try {
                return Long.parseLong(((String) obj).trim());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }
}
