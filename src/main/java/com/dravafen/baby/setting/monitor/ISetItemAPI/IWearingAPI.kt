/*
 * Settings hook for the wearing alert toggle, routed to activity in BLE.
 */
package com.dravafen.baby.setting.monitor.ISetItemAPI

interface IWearingAPI {
    /**
     * 是否打开alert
     *
     * @param value
     */
    fun switcWearinghAlert(value: Boolean)
}
