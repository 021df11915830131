package com.dravafen.baby.setting.monitor.ISetItemAPI

/**
 * Each result tells whether the matching setting write succeeded, along with the requested value.
 */
interface IMovementCallback {
    /**
     * 是否打开movement
     *
     * @param value
     * @param result 是否设置成功
     */
    fun onSwitchMovementOrBreathAlert(value: Boolean, result: Boolean)

    /**
     * 是否启用激活的时间段
     *
     * @param value
     * @param result 是否设置成功
     */
    fun onMovementOrBreathActivePeriod(value: Int, result: Boolean)
}
