/*
 * One alarm record. value, the t_ and h_ limits default to 0 and are var, so they and isSelect can
 * be changed after construction; record_timestamp is an Int, record_timestamp_ms a Long.
 */
package com.dravafen.baby.newhome.notices.bean

data class AlarmDataBean(

    val alarm_type: Int,
    val child_id: Int,
    val client_id: String,
    val device_id: Int,
    val device_type: Int,
    val posture: String,
    val record_time: String,
    /** 服务器时间 */
    val record_timestamp: Int,
    var value: Float = 0F,
    var isSelect: Boolean,
    var t_low: Float = 0F,
    var t_high: Float = 0F,
    var h_low: Float = 0F,
    var h_high: Float = 0F,

    /** 报警时体征动作 */
    var before: String,
    /** 服务器时间（精确到毫秒） */
    var record_timestamp_ms: Long,
    /** 具体体征报警类型 */
    var sub_type: Int
)
