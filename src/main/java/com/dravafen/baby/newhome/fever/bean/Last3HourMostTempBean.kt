/*
 * Groups an integer code, a message string and one Data temperature pair.
 */
package com.dravafen.baby.newhome.fever.bean

data class Last3HourMostTempBean(
    val code: Int,
    val data: Data,
    val msg: String
)
