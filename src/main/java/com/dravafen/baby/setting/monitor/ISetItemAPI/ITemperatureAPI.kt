package com.dravafen.baby.setting.monitor.ISetItemAPI

/**
 * Temperature alert settings. setTempMode takes 0, 1 or 2, as listed on that method.
 */
interface ITemperatureAPI {
    /**
     * 是否打开temperature
     *
     * @param value
     */
    fun switchTemperatureAlert(value: Boolean)

    /**
     * 温度上限
     *
     * @param value
     */
    fun setHighThreshold(value: Float)

    /**
     * 温度下限
     *
     * @param value
     */
    fun setLowThreshold(value: Float)

    /**
     * Sets the low and high bounds together in one call.
     */
    fun setThresholdOld(valueLow: Float, valueHigh: Float)

    /**
     * 温度Drop
     *
     * @param value
     */
    fun setDropThreshold(value: Int)

    /**
     * 模式0-standard,1-heavy and long,2-light and short
     *
     * @param value
     */
    fun setTempMode(value: Int)

    /**
     * 温度高温开关
     *
     * @param value
     */
    fun switchHigh(value: Boolean)

    /**
     * 温度低温开关
     *
     * @param value
     */
    fun switchLow(value: Boolean)

    /**
     * 大量踢被子开关
     *
     * @param value
     */
    fun switchDrop(value: Boolean)


    fun setTempUnit(unit: String)
}
