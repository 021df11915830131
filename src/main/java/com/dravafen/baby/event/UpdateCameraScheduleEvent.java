/*
 * Event carrying a list of Timer objects; the stored reference is the caller's own list, not a
 * copy.
 */
package com.dravafen.baby.event;

import com.calverex.smart.sdk.bean.Timer;

import java.util.List;

public class UpdateCameraScheduleEvent {
    private final List<Timer> list;
    public UpdateCameraScheduleEvent(List<Timer> list) {
        this.list = list;
    }

    public List<Timer> getList() {
        return list;
    }
}
