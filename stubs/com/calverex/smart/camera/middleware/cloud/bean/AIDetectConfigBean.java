// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.cloud.bean;

import java.util.ArrayList;
import java.util.List;

public class AIDetectConfigBean {
    public boolean isAiDevice() {
        return false;
    }
    public List<AIDetectEventBean> getAiItemList() {
        return null;
    }
    public int getSwitchState() {
        return 0;
    }
    public void setSwitchState(int p0) {
    }
    public void setAiItemList(ArrayList<Object> p0) {
    }
}
