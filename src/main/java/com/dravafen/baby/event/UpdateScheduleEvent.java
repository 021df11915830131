/*
 * Event carrying one ScheduleBean; the final field holds the exact object passed in, so later
 * changes to that bean show through getScheduleBean.
 */
package com.dravafen.baby.event;

import com.dravafen.baby.setting.schedule.baby.BabyScheduleListBean2;

public class UpdateScheduleEvent {
    private final BabyScheduleListBean2.ScheduleBean scheduleBean;
    public UpdateScheduleEvent( BabyScheduleListBean2.ScheduleBean scheduleBean) {
        this.scheduleBean = scheduleBean;

    }

    public BabyScheduleListBean2.ScheduleBean getScheduleBean() {
        return scheduleBean;
    }
}
