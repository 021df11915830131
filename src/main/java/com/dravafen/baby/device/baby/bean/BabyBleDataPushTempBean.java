/*
 * Holds one temperature reading for sending. The outer bean has the preset action label, a
 * client_id and a DataDTO with five float readings, an int trend and a record time. Callers build
 * the DataDTO, fill it through its setters and attach it with setData. Nothing here validates,
 * rounds or combines the values.
 */
package com.dravafen.baby.device.baby.bean;

/**
 * 蓝牙连接的宝宝仪上报的温度，经 mqtt 转发给服务器（action 与设备自己上报的 th 相同）
 */
public class BabyBleDataPushTempBean {

    //发布模式,默认值
    private String action = "th";
    private String client_id;
    private DataDTO data;

    public String getAction() {
        return action;
    }

    /**
     * Passing a different label here stops the object from sharing the action name described
     * above.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Five of these fields are floats and trend is an int. None is checked, so NaN, negative
         * or out-of-range values pass through unchanged, and any field left unset stays 0.
         */
        private float temperature;
        private int trend;
        /**
         * compensation, tuning and calibrate are carried alongside temperature as separate values.
         * Nothing in this class applies them to it.
         */
        private float compensation;
        private float tuning;
        private float humidity;
        private float calibrate;
        /**
         * A long like the record_time of the other reading beans, stored as given.
         */
        private long record_time;

        public float getTemperature() {
            return temperature;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public int getTrend() {
            return trend;
        }

        public void setTrend(int trend) {
            this.trend = trend;
        }

        public float getCompensation() {
            return compensation;
        }

        public void setCompensation(float compensation) {
            this.compensation = compensation;
        }

        public float getTuning() {
            return tuning;
        }

        public void setTuning(float tuning) {
            this.tuning = tuning;
        }

        public float getHumidity() {
            return humidity;
        }

        public void setHumidity(float humidity) {
            this.humidity = humidity;
        }

        public float getCalibrate() {
            return calibrate;
        }

        public void setCalibrate(float calibrate) {
            this.calibrate = calibrate;
        }

        public long getRecord_time() {
            return record_time;
        }

        public void setRecord_time(long record_time) {
            this.record_time = record_time;
        }
    }
}
