/*
 * One chart point: a month number with head size, height and weight strings.
 */
package com.dravafen.baby.main2.babyscale.history

data class ChartBenData(
    val head_size_cm: String,
    val height_cm: String,
    val month: Int,
    val weight_kg: String
)
