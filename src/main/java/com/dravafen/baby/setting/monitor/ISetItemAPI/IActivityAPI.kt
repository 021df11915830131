/*
 * Settings hook for turning the activity alert on or off.
 */
package com.dravafen.baby.setting.monitor.ISetItemAPI

interface IActivityAPI {
    /**
     * 是否打开alert
     *
     * @param value
     */
    fun switchActivityAlert(value: Boolean)
}
