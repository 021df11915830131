/*
 * Holds the base station's reply to a set_baby request: the action, a message and the client id of
 * the device concerned, exposed through getters only.
 */
package com.dravafen.baby.mqtt;

/**
 * 基站回复的宝宝设备设置结果（mqtt action: set_baby）
 */
public class StationDeviceSettingBean {

    private String action;
    private String msg;
    private DataBean data;

    public String getAction() {
        return action;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String client_id;

        public String getClient_id() {
            return client_id;
        }
    }
}
