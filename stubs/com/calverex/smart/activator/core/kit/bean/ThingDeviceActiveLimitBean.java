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
    public void setMode(ThingDeviceActiveModeEnum mode) {
        this.mode = mode;
    }
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
