// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import java.util.HashMap;
import java.util.List;

public class ShortCutBean {
    public HashMap<String, String> getDisplayMsgs() {
        return null;
    }
    public List<String> getQuickOpDps() {
        return null;
    }
    public List<String> getDisplayDps() {
        return null;
    }
    public List<Integer> getSwitchDps() {
        return null;
    }
    public int getSwitchDp() {
        return 0;
    }
}
