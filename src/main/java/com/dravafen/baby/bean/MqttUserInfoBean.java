/*
 * Holds the server's answer with the MQTT account: the BaseResponse fields plus one DataBean with
 * the strings needed to open a broker connection. Nothing is checked or converted here; a caller
 * reads host, port, user name, password and client id from getData() and must cope with a null
 * data.
 */
package com.dravafen.baby.bean;

import com.dravafen.net.BaseResponse;

/**
 * The MQTT account of the user: broker address and port, and the name, password and client id to connect with.
 */
public class MqttUserInfoBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One MQTT account.
     */
    public static class DataBean {
        private String uuid;
        private String username;
        private String password;
        private String mqtt_host;
        /**
         * Kept as a string, so a caller that needs the port as a number has to parse it and handle
         * a value that is not numeric.
         */
        private String mqtt_port;
        private String client_id;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getMqtt_host() {
            return mqtt_host;
        }

        public void setMqtt_host(String mqtt_host) {
            this.mqtt_host = mqtt_host;
        }

        public String getMqtt_port() {
            return mqtt_port;
        }

        public void setMqtt_port(String mqtt_port) {
            this.mqtt_port = mqtt_port;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }
    }
}
