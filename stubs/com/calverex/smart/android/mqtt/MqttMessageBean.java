// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.mqtt;

import com.alibaba.fastjson.JSONObject;

public class MqttMessageBean {
    public boolean isFromCloud() {
        return false;
    }
    public String getDataId() {
        return null;
    }
    public int getProtocol() {
        return 0;
    }
    public JSONObject getData() {
        return null;
    }
}
