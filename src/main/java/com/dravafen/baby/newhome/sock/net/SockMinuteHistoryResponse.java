/*
 * Models the reply of the per-minute history endpoint in ISockAPI: the BaseResponse envelope plus
 * a list of Data records, each stamped with record_timestamp. Maxima, minima and activity are
 * boxed Integer and can be null, while averages and the timestamp are primitives that read as 0
 * when never set.
 */
package com.dravafen.baby.newhome.sock.net;

import com.dravafen.net.BaseResponse;

import java.util.List;

public class SockMinuteHistoryResponse extends BaseResponse {
    /**
     * Null when the reply has no list; may also be empty, so both cases need handling before
     * iteration.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        /**
         * A primitive long, so a record without a timestamp reads as 0 rather than null.
         */
        private long record_timestamp;

        /**
         * Boxed, so a missing value arrives as null and unboxing it into an int throws
         * NullPointerException.
         */
        private Integer spo2_max;
        private Integer spo2_min;
        /**
         * Primitive float, so unlike spo2_max and spo2_min a missing average reads as 0.
         */
        private float spo2_avg;

        private Integer heartrate_max;
        private Integer heartrate_min;
        private float heartrate_avg;

        private Integer activity;

        public Integer getSpo2_min() {
            return spo2_min;
        }

        public void setSpo2_min(Integer spo2_min) {
            this.spo2_min = spo2_min;
        }

        public Integer getSpo2_max() {
            return spo2_max;
        }

        public void setSpo2_max(Integer spo2_max) {
            this.spo2_max = spo2_max;
        }

        public Integer getHeartrate_min() {
            return heartrate_min;
        }

        public void setHeartrate_min(Integer heartrate_min) {
            this.heartrate_min = heartrate_min;
        }

        public Integer getHeartrate_max() {
            return heartrate_max;
        }

        public void setHeartrate_max(Integer heartrate_max) {
            this.heartrate_max = heartrate_max;
        }

        public float getSpo2_avg() {
            return spo2_avg;
        }

        public void setSpo2_avg(float spo2_avg) {
            this.spo2_avg = spo2_avg;
        }

        public float getHeartrate_avg() {
            return heartrate_avg;
        }

        public void setHeartrate_avg(float heartrate_avg) {
            this.heartrate_avg = heartrate_avg;
        }

        public long getRecord_timestamp() {
            return record_timestamp;
        }

        public void setRecord_timestamp(long record_timestamp) {
            this.record_timestamp = record_timestamp;
        }

        public Integer getActivity() {
            return activity;
        }

        public void setActivity(Integer activity) {
            this.activity = activity;
        }
    }
}
