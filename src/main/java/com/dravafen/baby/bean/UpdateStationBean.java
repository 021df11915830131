package com.dravafen.baby.bean;

/**
 * The MQTT message of an upgrade of a station's own firmware: the status ("downloading", "upgrading",
 * "success" or one holding "error") and the progress in percent.
 */
public class UpdateStationBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int progress;

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
