// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.bean;

public class AITagBean {
    private String code;
    private String description;
    private String iconUrl;
    public String getCode() {
        return code;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
}
