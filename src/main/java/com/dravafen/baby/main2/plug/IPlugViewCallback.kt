/*
 * Declares the callbacks a plug screen implements to receive state updates: home id, plug name,
 * online status, per-outlet on/off state, names and progress visibility, and Wi-Fi level. Timer
 * updates sit in a separate nested interface, so an implementer can take them without the full
 * plug set.
 */
package com.dravafen.baby.main2.plug

interface IPlugViewCallback {

    /**
     * Switch 1, switch 2 and USB each get a latest-schedule text and a countdown number with its
     * description.
     */
    interface ITimerViewCallback {
        fun onSwitch1LatestSchedule(sche: String)
        fun onSwitch1Countdown(countdown: Int, des: String)
        fun onSwitch2LatestSchedule(sche: String)
        fun onSwitch2Countdown(countdown: Int, des: String)
        fun onSwitchUsbLatestSchedule(sche: String)
        fun onSwitchUsbCountdown(countdown: Int, des: String)
    }

    fun onInitTuyaHomeId(homeId: Long)
    fun onShowPlugName(name: String?)
    fun onDeviceStatusChanged(isOnline: Boolean)
    fun onSwitch1StatusChangeListener(isSwitchOn: Boolean)
    fun onSwitch2StatusChangeListener(isSwitchOn: Boolean)
    fun onSwitchUSBStatusChangeListener(isSwitchOn: Boolean)
    /**
     * The total switch has state and progress callbacks only, with no name or timer callbacks.
     */
    fun onSwitchTotalStatusChangeListener(isSwitchOn: Boolean)
    fun onSwitch1NameChangeListener(name: String?)
    fun onSwitch2NameChangeListener(name: String?)
    fun onSwitchUSBNameChangeListener(name: String?)
    fun onSwitchTotalProgressListener(isProgressShow: Boolean)
    fun onSwitch1ProgressListener(isProgressShow: Boolean)
    fun onSwitch2ProgressListener(isProgressShow: Boolean)
    fun onSwitchUsbProgressListener(isProgressShow: Boolean)
    /**
     * The level arrives as one of four enum buckets, with the signal passed separately as text.
     */
    fun onPlugWifiChangeListener(level: WIFI_LEVEL, signal: String)
    fun onShowWifiWeakDialog(id: String?, name: String)

    enum class WIFI_LEVEL {
        ONE,
        TWO,
        THREE,
        FOUR
    }

}
