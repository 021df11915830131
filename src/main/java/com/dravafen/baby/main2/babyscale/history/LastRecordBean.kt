/*
 * Mutable holder pairing weight, height and hc each with a unit string.
 */
package com.dravafen.baby.main2.babyscale.history

data class LastRecordBean(
    var weight:String, var weightUnit:String, var height:String, var heightUnit:String, var hc:String, var hcUnit:String,
)
