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
    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }
    public void setAiItemList(List<AIDetectEventBean> aiItemList) {
        this.aiItemList = aiItemList;
    }
}
