/*
 * Models the reply of the daily-data endpoint in ISockAPI. The data object splits into a list of
 * per-record rows (DailyDTO) and one aggregate (TotalDTO) built from the same kinds of readings.
 * Every numeric field is a boxed Integer, so any reading the reply lacks comes back as null;
 * unboxing such a value into an int throws NullPointerException, so callers need null checks
 * before arithmetic or charting.
 */
package com.dravafen.baby.newhome.sock.net;

import com.dravafen.net.BaseResponse;

import java.util.List;

public class SockDailyDataResponse extends BaseResponse {

    /**
     * Null when the reply has no data object; check before calling getDaily() or getTotal().
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Rows in the order the reply lists them; may be null or empty, so callers iterating it
         * need both checks.
         */
        private List<DailyDTO> daily;
        /**
         * Aggregate figures; may be null independently of the row list.
         */
        private TotalDTO total;

        public List<DailyDTO> getDaily() {
            return daily;
        }

        public void setDaily(List<DailyDTO> daily) {
            this.daily = daily;
        }

        public TotalDTO getTotal() {
            return total;
        }

        public void setTotal(TotalDTO total) {
            this.total = total;
        }

        /**
         * One row of readings labelled by record_time.
         */
        public static class DailyDTO {
            /**
             * Kept as the raw string from the reply, unlike the long record_timestamp in
             * SockMinuteHistoryResponse, so any parsing happens in the caller.
             */
            private String record_time;
            private Integer spo2_max;
            private Integer spo2_min;
            /**
             * Averages here are Integer, not float as in SockBoardResponse and
             * SockMinuteHistoryResponse, so fractional parts are not kept.
             */
            private Integer spo2_avg;
            private Integer heartrate_max;
            private Integer heartrate_min;
            private Integer heartrate_avg;
            /**
             * A single activity figure per row, while TotalDTO splits activity into peaceful,
             * active and wiggling.
             */
            private Integer activity;

            public String getRecord_time() {
                return record_time;
            }

            public void setRecord_time(String record_time) {
                this.record_time = record_time;
            }

            public Integer getSpo2_max() {
                return spo2_max;
            }

            public void setSpo2_max(Integer spo2_max) {
                this.spo2_max = spo2_max;
            }

            public Integer getSpo2_min() {
                return spo2_min;
            }

            public void setSpo2_min(Integer spo2_min) {
                this.spo2_min = spo2_min;
            }

            public Integer getSpo2_avg() {
                return spo2_avg;
            }

            public void setSpo2_avg(Integer spo2_avg) {
                this.spo2_avg = spo2_avg;
            }

            public Integer getHeartrate_max() {
                return heartrate_max;
            }

            public void setHeartrate_max(Integer heartrate_max) {
                this.heartrate_max = heartrate_max;
            }

            public Integer getHeartrate_min() {
                return heartrate_min;
            }

            public void setHeartrate_min(Integer heartrate_min) {
                this.heartrate_min = heartrate_min;
            }

            public Integer getHeartrate_avg() {
                return heartrate_avg;
            }

            public void setHeartrate_avg(Integer heartrate_avg) {
                this.heartrate_avg = heartrate_avg;
            }

            public Integer getActivity() {
                return activity;
            }

            public void setActivity(Integer activity) {
                this.activity = activity;
            }
        }

        /**
         * Aggregate over the reply with the same SpO2 and heart-rate fields as DailyDTO, minus the
         * time label.
         */
        public static class TotalDTO {
            private Integer spo2_max;
            private Integer spo2_min;
            private Integer spo2_avg;
            private Integer heartrate_max;
            private Integer heartrate_min;
            private Integer heartrate_avg;
            /**
             * These three replace DailyDTO's single activity field; each can be null
             * independently.
             */
            private Integer peaceful;
            private Integer active;
            private Integer wiggling;

            public Integer getWiggling() {
                return wiggling;
            }

            public void setWiggling(Integer wiggling) {
                this.wiggling = wiggling;
            }

            public Integer getSpo2_max() {
                return spo2_max;
            }

            public void setSpo2_max(Integer spo2_max) {
                this.spo2_max = spo2_max;
            }

            public Integer getSpo2_min() {
                return spo2_min;
            }

            public void setSpo2_min(Integer spo2_min) {
                this.spo2_min = spo2_min;
            }

            public Integer getSpo2_avg() {
                return spo2_avg;
            }

            public void setSpo2_avg(Integer spo2_avg) {
                this.spo2_avg = spo2_avg;
            }

            public Integer getHeartrate_max() {
                return heartrate_max;
            }

            public void setHeartrate_max(Integer heartrate_max) {
                this.heartrate_max = heartrate_max;
            }

            public Integer getHeartrate_min() {
                return heartrate_min;
            }

            public void setHeartrate_min(Integer heartrate_min) {
                this.heartrate_min = heartrate_min;
            }

            public Integer getHeartrate_avg() {
                return heartrate_avg;
            }

            public void setHeartrate_avg(Integer heartrate_avg) {
                this.heartrate_avg = heartrate_avg;
            }

            public Integer getPeaceful() {
                return peaceful;
            }

            public void setPeaceful(Integer peaceful) {
                this.peaceful = peaceful;
            }

            public Integer getActive() {
                return active;
            }

            public void setActive(Integer active) {
                this.active = active;
            }
        }
    }
}
