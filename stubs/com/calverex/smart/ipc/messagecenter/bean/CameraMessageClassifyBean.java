// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.bean;

public class CameraMessageClassifyBean {
    private CharSequence describe;
    private boolean isSelected;
    private String[] msgCode;
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
    public CharSequence getDescribe() {
        return describe;
    }
    public String[] getMsgCode() {
        return msgCode;
    }
    public boolean isSelected() {
        return isSelected;
    }
}
