/*
 * Response wrapper whose data is the top-level Data with count fields.
 */
package com.dravafen.baby.setting.message.bean

data class MessageUnreadBean(
    val code: Int,
    val data: Data,
    val msg: String
)
