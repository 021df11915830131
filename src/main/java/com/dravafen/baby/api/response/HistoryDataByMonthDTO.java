/*
 * Holds month-style history as five date-keyed series, each entry a Value with minimum, maximum
 * and average. HistoryDataAdapter fills the series through the setters. Value starts all three
 * numbers at -255, and isValidate returns false while min or max still holds that default.
 */
package com.dravafen.baby.api.response;

import com.google.gson.annotations.SerializedName;
import com.dravafen.baby.main2.baby.history.bean.BaseHistoryModel;

import java.util.SortedMap;

public class HistoryDataByMonthDTO {
    /**
     * As SortedMaps, the series iterate in key-text order rather than insertion order.
     */
    private SortedMap<String, Value> activity;
    private SortedMap<String, Value> breath;
    private SortedMap<String, Value> posture;
    private SortedMap<String, Value> humidity;
    private SortedMap<String, Value> temperature;

    public SortedMap<String, Value> getActivity() {
        return activity;
    }

    public void setActivity(SortedMap<String, Value> activity) {
        this.activity = activity;
    }

    public SortedMap<String, Value> getBreath() {
        return breath;
    }

    public void setBreath(SortedMap<String, Value> breath) {
        this.breath = breath;
    }

    public SortedMap<String, Value> getPosture() {
        return posture;
    }

    public void setPosture(SortedMap<String, Value> posture) {
        this.posture = posture;
    }

    public SortedMap<String, Value> getHumidity() {
        return humidity;
    }

    public void setHumidity(SortedMap<String, Value> humidity) {
        this.humidity = humidity;
    }

    public SortedMap<String, Value> getTemperature() {
        return temperature;
    }

    public void setTemperature(SortedMap<String, Value> temperature) {
        this.temperature = temperature;
    }

    /**
     * The SerializedName keys match the names HistoryDataAdapter reads by hand. Gson uses them
     * only when it maps a Value by reflection.
     */
    public static class Value extends BaseHistoryModel {
        @SerializedName("min_value")
        private float minValue = -255;
        @SerializedName("max_value")
        private float maxValue = -255;
        @SerializedName("avg_value")
        private float avgValue = -255;


        public float getMinValue() {
            return minValue;
        }

        public void setMinValue(float minValue) {
            this.minValue = minValue;
        }

        public float getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(float maxValue) {
            this.maxValue = maxValue;
        }

        public float getAvgValue() {
            return avgValue;
        }

        public void setAvgValue(float avgValue) {
            this.avgValue = avgValue;
        }

        /**
         * Example: min 1 and max 3 gives true, while min -255 and max 3 gives false. avgValue is
         * not checked.
         */
        public boolean isValidate() {
            return !(minValue == -255 || maxValue == -255);
        }
    }
}
