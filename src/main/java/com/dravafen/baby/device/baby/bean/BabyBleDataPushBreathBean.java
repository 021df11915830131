/*
 * Holds one breathing reading for sending. The outer bean has the action label, client_id and a
 * DataDTO with num, online, realtime_breath and record_time. No field is checked or converted:
 * setters store what they receive, and anything unset stays null or 0.
 */
package com.dravafen.baby.device.baby.bean;

/**
 * 蓝牙连接的宝宝仪上报的呼吸数据，经 mqtt 转发给服务器
 */
public class BabyBleDataPushBreathBean {

    //发布模式,默认值
    private String action = "breath";
    /**
     * Null until setClient_id is called.
     */
    private String client_id;
    private DataDTO data;

    public String getAction() {
        return action;
    }

    /**
     * This setter can replace the preset label. Once it does, the object no longer names the kind
     * of reading its class holds.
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
        private int num;
        private int online;
        private int realtime_breath;
        private long record_time;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getRealtime_breath() {
            return realtime_breath;
        }

        public void setRealtime_breath(int realtime_breath) {
            this.realtime_breath = realtime_breath;
        }

        public long getRecord_time() {
            return record_time;
        }

        public void setRecord_time(long record_time) {
            this.record_time = record_time;
        }
    }
}
