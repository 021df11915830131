// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

import java.util.List;

public class AIDetectConfigBean {
    private List<AIDetectEventBean> aiItemList;
    private boolean isAiDevice;
    private int switchState;
    public boolean isAiDevice() {
        return isAiDevice;
    }
    public List<AIDetectEventBean> getAiItemList() {
        return aiItemList;
    }
    public int getSwitchState() {
        return switchState;
    }
    public void setSwitchState(int p0) {
        this.switchState = p0;
    }
    public void setAiItemList(List<AIDetectEventBean> p0) {
        this.aiItemList = p0;
    }
}
