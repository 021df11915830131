/*
 * Response wrapper with code and msg around a list of per-day record groups.
 */
package com.dravafen.baby.main2.babyscale.history

data class RecordBean(
    val code: Int,
    val data: List<Data>,
    val msg: String
)
