// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.mqttclient.mqttv3;

public class MqttConnectOptions {
    public void setMqttVersion(int p0) {
    }
    public void setCleanSession(boolean p0) {
    }
    public void setConnectionTimeout(int p0) {
    }
    public void setKeepAliveInterval(int p0) {
    }
    public void setUserName(String p0) {
    }
    public void setPassword(Object p0) {
    }
}
