/*
 * Settings hook for turning the rollover alert on or off.
 */
package com.dravafen.baby.setting.monitor.ISetItemAPI

interface IRolloveAPI {
    /**
     * 是否打开alert
     *
     * @param value
     */
    fun switchRolloverAlert(value: Boolean)
}
