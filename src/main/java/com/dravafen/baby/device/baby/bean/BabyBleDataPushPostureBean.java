/*
 * Holds one sleep-posture reading for sending. The outer bean has the preset action label, a
 * client_id and a DataDTO with the posture and its record time. client_id and data stay null until
 * their setters run.
 */
package com.dravafen.baby.device.baby.bean;

/**
 * 蓝牙连接的宝宝仪上报的睡姿，经 mqtt 转发给服务器
 */
public class BabyBleDataPushPostureBean {

    //发布模式,默认值
    private String action = "sleep_posture";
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
         * The posture is a bare int code. This class maps it to nothing and leaves it at 0 when
         * unset.
         */
        private int posture;
        private long record_time;

        public int getPosture() {
            return posture;
        }

        public void setPosture(int posture) {
            this.posture = posture;
        }

        public long getRecord_time() {
            return record_time;
        }

        public void setRecord_time(long record_time) {
            this.record_time = record_time;
        }
    }
}
