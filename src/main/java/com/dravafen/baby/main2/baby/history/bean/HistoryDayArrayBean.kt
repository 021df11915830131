/*
 * Response bean holding a code, a message and a list of day strings.
 */
package com.dravafen.baby.main2.baby.history.bean

data class HistoryDayArrayBean(
    val code: Int,
    val data: List<String>,
    val msg: String
)
