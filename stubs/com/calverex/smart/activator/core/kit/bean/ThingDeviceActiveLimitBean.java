// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;

public class ThingDeviceActiveLimitBean {
    public String errorCode;
    public String errorMsg;
    public String iconUrl;
    public String id;
    public ThingDeviceActiveModeEnum mode;
    public String name;
    public String uuid;
    public void setMode(ThingDeviceActiveModeEnum p0) {
        this.mode = p0;
    }
    public void setErrorCode(String p0) {
        this.errorCode = p0;
    }
    public void setErrorMsg(String p0) {
        this.errorMsg = p0;
    }
    public void setIconUrl(String p0) {
        this.iconUrl = p0;
    }
    public void setId(String p0) {
        this.id = p0;
    }
    public void setName(String p0) {
        this.name = p0;
    }
    public void setUuid(String p0) {
        this.uuid = p0;
    }
}
