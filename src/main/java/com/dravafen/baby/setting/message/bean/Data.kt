/*
 * Payload of MessageUnreadBean: a total count plus type_1 and type_2 counts.
 */
package com.dravafen.baby.setting.message.bean

data class Data(
    val total: Int,
    val type_1: Int,
    val type_2: Int
)
