/*
 * Models the reply of the per-day history endpoint in ISockAPI: the BaseResponse envelope plus one
 * Data object of summary figures. Callers read the figures through getData() and the nested
 * getters.
 */
package com.dravafen.baby.newhome.sock.net;

import com.dravafen.net.BaseResponse;

public class SockBoardResponse extends BaseResponse {

    /**
     * Stays null if the reply carried no data object, so callers must check it before reading
     * figures.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One summary: maximum, minimum and average for SpO2 and heart rate, plus peaceful and active
     * figures.
     */
    public static class Data {
        /**
         * All fields are primitives, so a value the reply never set reads as 0 and cannot be told
         * apart from a real 0.
         */
        private int spo2_max;
        private int spo2_min;
        /**
         * Averages are float so fractional values survive, while maxima and minima are whole
         * numbers.
         */
        private float spo2_avg;
        private int heartrate_max;
        private int heartrate_min;
        private float heartrate_avg;
        private int peaceful;
        private int active;

        public int getSpo2_max() {
            return spo2_max;
        }

        public void setSpo2_max(int spo2_max) {
            this.spo2_max = spo2_max;
        }

        public int getSpo2_min() {
            return spo2_min;
        }

        public void setSpo2_min(int spo2_min) {
            this.spo2_min = spo2_min;
        }

        public float getSpo2_avg() {
            return spo2_avg;
        }

        public void setSpo2_avg(float spo2_avg) {
            this.spo2_avg = spo2_avg;
        }

        public int getHeartrate_max() {
            return heartrate_max;
        }

        public void setHeartrate_max(int heartrate_max) {
            this.heartrate_max = heartrate_max;
        }

        public int getHeartrate_min() {
            return heartrate_min;
        }

        public void setHeartrate_min(int heartrate_min) {
            this.heartrate_min = heartrate_min;
        }

        public float getHeartrate_avg() {
            return heartrate_avg;
        }

        public void setHeartrate_avg(float heartrate_avg) {
            this.heartrate_avg = heartrate_avg;
        }

        public int getPeaceful() {
            return peaceful;
        }

        public void setPeaceful(int peaceful) {
            this.peaceful = peaceful;
        }

        public int getActive() {
            return active;
        }

        public void setActive(int active) {
            this.active = active;
        }
    }

}
