/*
 * Holds one day of the week strip drawn by WeekCalendarAdapter, which never reads timeStamp.
 */
package com.dravafen.baby.newhome.notices.view.weekview

data class WeekCalendarBean(
    var timeStamp:Long,
    var week: String,
    var date: Int,
    var isSelect: Boolean,
    var hasData : Boolean
)
