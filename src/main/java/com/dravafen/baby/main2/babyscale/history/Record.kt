/*
 * One measurement entry with raw values, their units, _cm and _kg variants, and an isSelected flag
 * that defaults to false.
 */
package com.dravafen.baby.main2.babyscale.history

data class Record(
    val created_at: String,
    val date: String,
    val head_size: String,
    val head_size_cm: String,
    val height: String,
    val height_cm: String,
    val height_unit: String,
    val id: Int,
    val month: String,
    val weight: String,
    val weight_kg: String,
    val weight_unit: String,
    var isSelected: Boolean = false,
    val time: String,
)
