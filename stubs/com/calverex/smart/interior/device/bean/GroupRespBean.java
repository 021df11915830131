// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.device.bean;

public class GroupRespBean {
    private Object category;
    private int deviceNum;
    private int groupType;
    private Object localId;
    private String meshId;
    public int getDeviceNum() {
        return deviceNum;
    }
    public int getGroupType() {
        return groupType;
    }
    public String getMeshId() {
        return meshId;
    }
    public Object getLocalId() {
        return localId;
    }
    public Object getCategory() {
        return category;
    }
}
