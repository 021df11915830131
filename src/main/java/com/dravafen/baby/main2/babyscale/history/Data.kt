/*
 * Groups a list of Record entries under one day string.
 */
package com.dravafen.baby.main2.babyscale.history

data class Data(
    val day: String,
    val list: List<Record>
)
