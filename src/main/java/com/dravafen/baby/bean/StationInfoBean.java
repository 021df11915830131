package com.dravafen.baby.bean;

import com.dravafen.net.BaseResponse;

/**
 * The answer of the station info request: one station with its settings, the same fields as an
 * entry of the station list, plus its online state and address.
 */
public class StationInfoBean extends BaseResponse {
    private DataBean data;
    private boolean online;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public static class DataBean extends BaseStationBean.DataBean {
        private boolean online;
        private String ip;

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }
}
