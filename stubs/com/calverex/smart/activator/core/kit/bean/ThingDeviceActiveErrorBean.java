// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;

public class ThingDeviceActiveErrorBean {
    public boolean canRetry;
    public String errCode;
    public String errMsg;
    public String id;
    public boolean isCanRetry;
    public ThingDeviceActiveModeEnum mode;
    public void setId(String p0) {
        this.id = p0;
    }
    public void setErrMsg(String p0) {
        this.errMsg = p0;
    }
    public void setMode(ThingDeviceActiveModeEnum p0) {
        this.mode = p0;
    }
    public void setErrCode(String p0) {
        this.errCode = p0;
    }
    public void setCanRetry(boolean p0) {
        this.canRetry = p0;
    }
}
