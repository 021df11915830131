/*
 * Holds one signal-strength reading for sending. The outer bean has the preset action label, a
 * client_id and a DataDTO with the rssi and its record time. All values are stored as passed, and
 * unset ones stay null or 0.
 */
package com.dravafen.baby.device.baby.bean;

/**
 * 蓝牙连接的宝宝仪上报的信号强度，经 mqtt 转发给服务器
 */
public class BabyBleDataPushRssiBean {

    //发布模式,默认值
    private String action = "device_rssi";
    private String client_id;
    private DataDTO data;

    public String getAction() {
        return action;
    }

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
         * Kept as an int exactly as passed, with no range enforced. An unset value reads as 0.
         */
        private int rssi;
        private long record_time;

        public int getRssi() {
            return rssi;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        public long getRecord_time() {
            return record_time;
        }

        public void setRecord_time(long record_time) {
            this.record_time = record_time;
        }
    }
}
