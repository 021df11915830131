package com.dravafen.baby.setting.monitor.ISetItemAPI

/**
 * result tells whether the switch write succeeded.
 */
interface IRolloveCallback {
    /**
     * 是否打开alert
     *
     * @param value
     * @param result 是否设置成功
     */
    fun onSwitchAlert(value: Boolean, result: Boolean)
}
