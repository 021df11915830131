/*
 * Pushes the first schedule of a fetched list to the Bluetooth device; when that first entry is
 * null, it writes a fixed schedule with status 0 instead.
 */
package com.dravafen.baby.newhome.baby4.model

import android.util.Log
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.setting.schedule.baby.BabyScheduleListBean2

/**
 * 同步日程
 */
internal object BleBabyRunningViewModelSyncBabyScheduleSubscribe1 : (BabyScheduleListBean2) -> Unit {
    override fun invoke(bean: BabyScheduleListBean2) {
        // A missing or empty list returns without sending anything, unlike a list whose first
        // entry is null.
        if (bean.data == null || bean.data.size <= 0) return
        val scheduleBean: BabyScheduleListBean2.ScheduleBean? = bean.data[0] as BabyScheduleListBean2.ScheduleBean?
        if (scheduleBean != null) {
            // Only the first entry is used, and its status is converted to Int; subscribe() has no
            // handlers, so the command result is not observed here.
            BleModel.getInstance()
                .startSetSchedule(
                    scheduleBean.status.toInt(),
                    scheduleBean.start_at,
                    scheduleBean.end_at,
                    scheduleBean.week
                )
                .subscribe()
        } else {
            BleModel.getInstance()
                .startSetSchedule(0, "22:00", "06:00", "1111111")
                .subscribe()
            Log.i("BleBabyRunningViewModel", "不存在日程，关闭日程成功")
        }
    }
}
