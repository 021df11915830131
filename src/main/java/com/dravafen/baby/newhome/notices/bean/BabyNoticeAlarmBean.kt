/*
 * Response wrapper holding a status code, a message and the alarm records.
 */
package com.dravafen.baby.newhome.notices.bean

data class BabyNoticeAlarmBean(
    val code: Int,
    val data: List<AlarmDataBean>,
    val msg: String
)
