/*
 * Receives time-ruler events; BabyRecordRulerView forwards all four callbacks from its RulerView
 * unchanged.
 */
package com.dravafen.baby.newhome.notices.view

import java.util.Date

interface OnTimeChangeListener {
    //第一个参数是时间字符串，第三个参数是时间日期。
    fun onTimeChange(time: String, status: Int, originDate: Date)
    fun onTimeChangeEnd(time: String)
    fun onNewDateShow(date: String)
    fun onSelectDateChange(date: String)
}
