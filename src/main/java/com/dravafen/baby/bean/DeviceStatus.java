/*
 * A plain holder with no logic: the outer object only wraps one DataBean, so a reader has to check
 * getData for null before reading a value.
 */
package com.dravafen.baby.bean;

/**
 * A station's live MQTT data: its Wi-Fi signal (rssi), or the room temperature and humidity.
 */
public class DeviceStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a string, unlike the two float readings, so a reader that needs a number
         * converts it itself.
         */
        private String rssi;
        /**
         * Primitive floats, so a reading that was never set reads as 0, the same as a real 0.
         */
        private float temperature;
        private float humidity;

        public String getRssi() {
            return rssi;
        }

        public void setRssi(String rssi) {
            this.rssi = rssi;
        }

        public float getTemperature() {
            return temperature;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public float getHumidity() {
            return humidity;
        }

        public void setHumidity(float humidity) {
            this.humidity = humidity;
        }
    }
}
