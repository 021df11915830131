// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import java.util.List;

public class TimerTask {
    private Object category;
    private List<Timer> timerList;
    public Object getCategory() {
        return category;
    }
    public List<Timer> getTimerList() {
        return timerList;
    }
}
