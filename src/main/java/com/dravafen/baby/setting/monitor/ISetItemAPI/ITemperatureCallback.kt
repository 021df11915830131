package com.dravafen.baby.setting.monitor.ISetItemAPI

/**
 * Each callback carries the requested value and whether the write succeeded. Mode values are 0, 1
 * or 2, as in ITemperatureAPI.
 */
interface ITemperatureCallback {
    /**
     * 是否打开temperature
     *
     * @param value
     * @param success 是否设置成功
     */
    fun onSwitchHigh(value: Boolean, success: Boolean)

    /**
     * The low and drop switches report the same way as onSwitchHigh.
     */
    fun onSwitchLow(value: Boolean, success: Boolean)

    fun onSwitchDrop(value: Boolean, success: Boolean)

    /**
     * 温度上限
     *
     * @param value
     * @param success 是否设置成功
     */
    fun onHighThreshold(value: Float, success: Boolean)

    /**
     * 温度下限
     *
     * @param value
     * @param success 是否设置成功
     */
    fun onLowThreshold(value: Float, success: Boolean)

    /**
     * 温度Drop
     *
     * @param value
     * @param success 是否设置成功
     */
    fun onDropThreshold(value: Int, success: Boolean)

    /**
     * 温度单位
     *
     * @param unit
     * @param success 是否设置成功
     */
    fun onTempUnit(unit: String, success: Boolean)

    /**
     * 模式0-standard,1-heavy and long,2-light and short
     *
     * @param value
     * @param success 是否设置成功
     */
    fun onTempMode(value: Int, success: Boolean)
}
