/*
 * Callbacks for the baby-scale screen covering binding progress, battery status, and live and
 * stable weight readings.
 */
package com.dravafen.baby.main2.babyscale.main

interface IBabyScaleView {
    fun onBindStart()
    fun onBindStop(isSuccess: Boolean, isExecuteConnect: Boolean)
    fun onCanShowLastRecord()
    fun onMcuBatteryStatus(status: Int, battery: Int)
    fun onWeightNow(weight: String, unit: String)
    fun onWeightStable(weight: String, unit: String)
}
