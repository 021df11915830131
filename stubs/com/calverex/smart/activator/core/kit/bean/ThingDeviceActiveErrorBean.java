// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;

/** Why an activation failed: the code and message, the device (by id), its mode and whether a retry may help. */
public class ThingDeviceActiveErrorBean {
    public boolean canRetry;
    public String errCode;
    public String errMsg;
    public String id;
    public ThingDeviceActiveModeEnum mode;

    public void setId(String id) {
        this.id = id;
    }
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
    public void setMode(ThingDeviceActiveModeEnum mode) {
        this.mode = mode;
    }
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
    public boolean isCanRetry() {
        return canRetry;
    }
    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }
}
