// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.mqtt;

import com.alibaba.fastjson.JSONObject;

public class MqttMessageBean {
    private JSONObject data;
    private String dataId;
    private boolean isFromCloud;
    private int protocol;
    public boolean isFromCloud() {
        return isFromCloud;
    }
    public String getDataId() {
        return dataId;
    }
    public int getProtocol() {
        return protocol;
    }
    public JSONObject getData() {
        return data;
    }
}
