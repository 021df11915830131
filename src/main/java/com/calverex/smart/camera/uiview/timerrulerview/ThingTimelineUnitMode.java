package com.calverex.smart.camera.uiview.timerrulerview;

/**
 * Scale of a time bar: the seconds between two labelled ticks.
 */
public enum ThingTimelineUnitMode {
    Mode_600(600);

    private final int secondsPerUnit;

    ThingTimelineUnitMode(int secondsPerUnit) {
        this.secondsPerUnit = secondsPerUnit;
    }

    public int getSecondsPerUnit() {
        return secondsPerUnit;
    }
}
