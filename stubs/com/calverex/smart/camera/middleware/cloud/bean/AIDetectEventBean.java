// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

public class AIDetectEventBean {
    private String aiCode;
    private String aiCodeDesc;
    private String aiCodeIcon;
    private int configState;
    private boolean isSelected;
    private int orderValue;
    public String getAiCode() {
        return aiCode;
    }
    public boolean isSelected() {
        return isSelected;
    }
    /**
     * Always null here, because no setter fills aiCodeIcon. The SDK's bean carries the icon the
     * cloud sends.
     */
    public String getAiCodeIcon() {
        return aiCodeIcon;
    }
    public String getAiCodeDesc() {
        return aiCodeDesc;
    }
    public void setAiCodeDesc(String aiCodeDesc) {
        this.aiCodeDesc = aiCodeDesc;
    }
    public int getOrderValue() {
        return orderValue;
    }
    public int getConfigState() {
        return configState;
    }
    public void setConfigState(int configState) {
        this.configState = configState;
    }
    public void setAiCode(String aiCode) {
        this.aiCode = aiCode;
    }
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
