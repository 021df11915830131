/*
 * Handles date picks in the calendar of BabyNoticeDetailsActivity. On a user click it formats the
 * picked day into the activity's filterDate, shows the today label when that matches todayDate or
 * the formatted date otherwise in tvDate, then calls initData(true). A selection with isClick
 * false is only logged, and out-of-range picks do nothing.
 */
package com.dravafen.baby.newhome.notices.details

import android.text.TextUtils
import android.util.Log

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.dravafen.baby.R

import java.util.Date

import org.aspectj.lang.JoinPoint

class CalendarSelectListener(private val activity: BabyNoticeDetailsActivity): CalendarView.OnCalendarSelectListener {
    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        Log.i(activity.TAG, "date select: " + calendar?.day + " isClick:" + isClick)
        if (isClick) {
            //日历年月日
            activity.filterDate = activity.normalDateFormat.format(Date(calendar!!.timeInMillis))
            //今天的时间
            if (TextUtils.equals(activity.todayDate, activity.filterDate)) {
                //显示 今天
                activity.binding.tvDate.text = activity.getString(R.string.camera_playback_today)
            } else {
                //显示时间
                activity.binding.tvDate.text = activity.filterDate
            }
            activity.initData(true)
        }
    }

    companion object {
        // Log call body run by the around advice
        @JvmStatic
        fun i_aroundBody0(listener: CalendarSelectListener, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }

}
