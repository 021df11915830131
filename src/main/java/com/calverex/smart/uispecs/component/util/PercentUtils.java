package com.calverex.smart.uispecs.component.util;

/**
 * Maps a device value in [min, max] to a point in [0, 1] and back, and to a percentage that starts
 * at 1 (so the lowest setting of a light still reads 1%, not 0%).
 */
public class PercentUtils {

    private PercentUtils() {
    }

    public static float valueToPoint(int value, int min, int max) {
        if (max <= min) {
            return 0f;
        }
        float point = (float) (value - min) / (max - min);
        return Math.max(0f, Math.min(1f, point));
    }

    public static int pointToValue(float point, int min, int max) {
        return Math.round(min + point * (max - min));
    }

    public static int valueToPercentFromOne(int value, int min, int max) {
        return 1 + Math.round(valueToPoint(value, min, max) * 99);
    }
}
