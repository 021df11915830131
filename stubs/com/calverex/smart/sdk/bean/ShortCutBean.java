// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import java.util.HashMap;
import java.util.List;

public class ShortCutBean {
    private List<String> displayDps;
    private HashMap<String, String> displayMsgs;
    private List<String> quickOpDps;
    private int switchDp;
    private List<Integer> switchDps;
    public HashMap<String, String> getDisplayMsgs() {
        return displayMsgs;
    }
    public List<String> getQuickOpDps() {
        return quickOpDps;
    }
    public List<String> getDisplayDps() {
        return displayDps;
    }
    public List<Integer> getSwitchDps() {
        return switchDps;
    }
    public int getSwitchDp() {
        return switchDp;
    }
}
