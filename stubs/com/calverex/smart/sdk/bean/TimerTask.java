// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import java.util.ArrayList;

public class TimerTask {
    private String category;
    private ArrayList<Timer> timerList;

    public TimerTask(String category, ArrayList<Timer> timerList) {
        this.category = category;
        this.timerList = timerList;
    }
    public String getCategory() {
        return category;
    }
    public ArrayList<Timer> getTimerList() {
        return timerList;
    }
}
