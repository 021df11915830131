// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

public class AIDetectEventBean {
    public CharSequence getAiCode() {
        return null;
    }
    public boolean isSelected() {
        return false;
    }
    public Object getAiCodeIcon() {
        return null;
    }
    public Object getAiCodeDesc() {
        return null;
    }
    public Object getOrderValue() {
        return null;
    }
    public int getConfigState() {
        return 0;
    }
    public void setConfigState(int p0) {
    }
    public void setAiCode(String p0) {
    }
    public void setSelected(boolean p0) {
    }
}
