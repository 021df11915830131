/*
 * Holds one day of history as six string-keyed series of float values, one per measurement, which
 * HistoryDataByDayAdapter fills through the setters; a series absent from the reply stays null.
 */
package com.dravafen.baby.api.response;

import java.util.SortedMap;

public class HistoryByDayDTO {
    /**
     * Each series is a SortedMap, so iteration follows the key text rather than insertion order;
     * for example "10" comes before "9".
     */
    private SortedMap<String, Float> temperature;
    private SortedMap<String, Float> humidity;
    /**
     * HistoryDataByDayAdapter still fills this when the reply has an "alarm" node, despite the
     * deprecation mark.
     */
    @Deprecated
    private SortedMap<String, Float> alarm;
    private SortedMap<String, Float> breath;
    private SortedMap<String, Float> posture;
    private SortedMap<String, Float> activity;

    public SortedMap<String, Float> getTemperature() {
        return temperature;
    }

    public void setTemperature(SortedMap<String, Float> temperature) {
        this.temperature = temperature;
    }

    public SortedMap<String, Float> getHumidity() {
        return humidity;
    }

    public void setHumidity(SortedMap<String, Float> humidity) {
        this.humidity = humidity;
    }

    public SortedMap<String, Float> getAlarm() {
        return alarm;
    }

    public void setAlarm(SortedMap<String, Float> alarm) {
        this.alarm = alarm;
    }

    public SortedMap<String, Float> getBreath() {
        return breath;
    }

    public void setBreath(SortedMap<String, Float> breath) {
        this.breath = breath;
    }

    public SortedMap<String, Float> getPosture() {
        return posture;
    }

    public void setPosture(SortedMap<String, Float> posture) {
        this.posture = posture;
    }

    public SortedMap<String, Float> getActivity() {
        return activity;
    }

    public void setActivity(SortedMap<String, Float> activity) {
        this.activity = activity;
    }
}
