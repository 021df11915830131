/*
 * Passes the schedule request's result to the settings activity through refreshSchedule, giving
 * either the list's last entry or null when the list is missing or empty.
 */
package com.dravafen.baby.setting.monitor.ui

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.schedule.baby.BabyScheduleListBean2
import com.dravafen.net.exception.ApiException

class InitAsyncDataObserver(private val activity: BabySettingActivity) :
    UISafeBaseObserver<BabyScheduleListBean2, LifecycleOwner>(
        activity
    ) {
    override fun onSuccess(t: BabyScheduleListBean2) {
        val data = t.data
        if (data != null) {
            if (data.isNotEmpty()) {
                // With entries [a, b, c], only c is passed and the earlier entries are ignored.
                activity.refreshSchedule(data.last())
            } else {
                activity.refreshSchedule(null)
            }
        } else {
            activity.refreshSchedule(null)
        }
    }

    /**
     * Failure only logs and never calls refreshSchedule, so the activity keeps whatever schedule
     * it last received.
     */
    override fun onFail(e: ApiException) {
        Log.i(activity.TAG, "onFail: 获取日程信息报错")
    }
}
