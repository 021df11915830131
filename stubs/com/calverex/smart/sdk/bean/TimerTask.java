// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import java.util.List;

public class TimerTask {
    public Object getCategory() {
        return null;
    }
    public List<Timer> getTimerList() {
        return null;
    }
}
