package com.dravafen.baby.newhome.baby.bean;

/**
 * One real-time MQTT message of a device: which device (client_id), what kind of reading (action,
 * e.g. "th", "breath", "battery") and the reading itself.
 */
public class MqttDeviceRealTimeDataBean {
    private String client_id;
    private String action;
    private BabyRealTimeData data;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public BabyRealTimeData getData() {
        return data;
    }

    public void setData(BabyRealTimeData data) {
        this.data = data;
    }
}
