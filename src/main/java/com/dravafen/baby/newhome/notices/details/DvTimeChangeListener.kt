/*
 * Passes time-line movements to BabyNoticeDetailsActivity.locatePositionByTime, with false for
 * each change in progress and true once the change ends. The new-date and selected-date callbacks
 * are left empty.
 */
package com.dravafen.baby.newhome.notices.details

import android.util.Log

import com.dravafen.baby.newhome.notices.view.OnTimeChangeListener

import java.util.Date

class DvTimeChangeListener(private val activity: BabyNoticeDetailsActivity) : OnTimeChangeListener {

    override fun onTimeChange(time: String, status: Int, originDate: Date) {
        Log.i(activity.TAG, "onTimeChange: $time")
        activity.locatePositionByTime(time, false)
    }

    override fun onNewDateShow(date: String) {

    }

    override fun onTimeChangeEnd(time: String) {
        activity.locatePositionByTime(time, true)
    }

    override fun onSelectDateChange(date: String) {

    }
}
