// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.bean;

import com.calverex.sdk.device.enums.DevUpgradeStatusEnum;

public class ThingDevUpgradeStatusBean {
    private String errorCode;
    private Object errorMsg;
    private int progress;
    private DevUpgradeStatusEnum status;
    public DevUpgradeStatusEnum getStatus() {
        return status;
    }
    public int getProgress() {
        return progress;
    }
    public String getErrorCode() {
        return errorCode;
    }
    public Object getErrorMsg() {
        return errorMsg;
    }
}
