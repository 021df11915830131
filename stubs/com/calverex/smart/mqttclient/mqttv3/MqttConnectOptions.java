// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.mqttclient.mqttv3;

/** How to connect to the broker. */
public class MqttConnectOptions {
    public static final int MQTT_VERSION_3_1_1 = 4;

    private int mqttVersion;
    private boolean cleanSession = true;
    private int connectionTimeout = 30;
    private int keepAliveInterval = 60;
    private String userName;
    private char[] password;

    public void setMqttVersion(int mqttVersion) {
        this.mqttVersion = mqttVersion;
    }

    public void setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setKeepAliveInterval(int keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(char[] password) {
        this.password = password;
    }
}
