/*
 * Declares the settings commands for one baby: switching and tuning temperature, drop, breathing
 * and rollover alarms, the master alarm, temperature type and unit, a check whether settings may
 * be changed, and deletion.
 */
package com.dravafen.baby.setting.baby

import android.content.Context

@Deprecated("使用新版本设置模块")
interface IBabySetting {

    fun setTemperatureAlarm(isOpen: Boolean)
    fun setLowTempValue(lowTemp: Float)
    fun setHighTempValue(highTemp: Float, thAlert: Int, firmwareVersion: String)
    fun setTemperatureType(type: Int)
    fun setDropAlarm(isOpen: Boolean)
    fun setDropTempAlarmValue(lowTemp: Int)
    fun setBreathingAlarm(isOpen: Boolean)
    fun setBreathingAlarmTime(time: Int)
    fun setRolloverAlarm(isOpen: Boolean)
    fun setBabyAlarm(isOpen: Boolean)
    fun setTemperatureUnit(unit: Int)

    fun enableSet(): Boolean

    fun deleteBaby(context: Context)
}
