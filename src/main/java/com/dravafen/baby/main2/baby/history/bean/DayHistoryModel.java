package com.dravafen.baby.main2.baby.history.bean;

/**
 * One point of a day chart: the value of one hour, as mapped from the hour-keyed data map.
 */
public class DayHistoryModel extends BaseHistoryModel {

    private float value;

    public DayHistoryModel(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
