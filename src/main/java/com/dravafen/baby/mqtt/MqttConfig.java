package com.dravafen.baby.mqtt;

import android.content.Context;

/**
 * What a client needs to connect to the MQTT broker: the broker's host and port, the account,
 * and the user it connects for.
 */
public class MqttConfig {
    private Context context;
    private String host;
    private int port;
    private String username;
    private String password;
    private String userId;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
