// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.device.bean;

public class GroupRespBean {
    public int getDeviceNum() {
        return 0;
    }
    public boolean getGroupType() {
        return false;
    }
    public String getMeshId() {
        return null;
    }
    public Object getLocalId() {
        return null;
    }
    public Object getCategory() {
        return null;
    }
}
