package com.dravafen.baby.setting.monitor.ISetItemAPI

/**
 * Covers the movement or breath alert switch and its active period.
 */
interface IMovementOrBreathAPI {
    /**
     * 是否打开movement
     *
     * @param value
     */
    fun switchMovementOrBreathAlert(value: Boolean)

    /**
     * 是否启用激活的时间段
     *
     * @param value
     */
    fun setMovementOrBreathActivePeriod(value: Int)
}
