/*
 * Settings hook for the baby alert toggle; BLE sends setLearning for it.
 */
package com.dravafen.baby.setting.monitor.ISetItemAPI

interface IBabyAlertAPI {
    /**
     * 是否打开alert
     *
     * @param value
     */
    fun switchBabyAlert(value: Boolean)
}
