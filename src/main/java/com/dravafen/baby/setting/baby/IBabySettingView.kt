/*
 * Callbacks through which settings logic drives its screen: loading state, new switch states and
 * alarm values, success or failure messages, and baby status visibility.
 */
package com.dravafen.baby.setting.baby

interface IBabySettingView {

    fun onShowLoading()
    fun onDismissLoading()

    /**
     * Several switch callbacks pass a second flag beside the new state, for whether the dependent
     * settings follow it.
     */
    fun onTotalAlarmSwitchChanged(isOpen: Boolean, changeOtherSettingStatus: Boolean)

    fun onTemperatureAlarmSwitchChanged(isOpen: Boolean, changeTempDetailStatus: Boolean)

    fun onHighTempValueAlarmChange(highTemp: Float)

    fun onLowTempValueAlarmChange(lowTemp: Float)

    fun onTempTypeChanged(type: Int)

    fun onDropAlarmSwitchChanged(isOpen: Boolean, changeDropDetailStatus: Boolean)

    fun onDropTempValueAlarmChanged(temp: Int)

    fun onBreathingAlarmSwitchChanged(isOpen: Boolean, changeDetailStatus: Boolean)

    fun onBreathingAlarmValueChanged(time: Int)

    fun onRolloverAlarmSwitchChanged(isOpen: Boolean)

    fun onTempUnitChanged(unitType: Int)

    fun onShowSuccessMsg(message: String?)

    fun onShowFailMsg(message: String?)

    fun onShowBabyStatus()
    fun onHideBabyStatus()
}
