package com.dravafen.baby.bean;

/**
 * The MQTT message of a station that has been bound: the station's id and its client id.
 */
public class BaseStationBindSuccess {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long station_id;
        private String client_id;

        public long getStation_id() {
            return station_id;
        }

        public void setStation_id(long station_id) {
            this.station_id = station_id;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }
    }
}
