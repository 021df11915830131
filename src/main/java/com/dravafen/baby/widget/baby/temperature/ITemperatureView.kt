package com.dravafen.baby.widget.baby.temperature

/**
 * 宝宝温度控件
 */
interface ITemperatureView {
    /**
     * @param isOnline 是否在线
     * @param wear 0不佩戴
     * @param temp 温度，单位：摄氏度
     * @param trend 趋势
     */
    fun showTemperature(isOnline: Boolean, wear: Int, temp: Float, trend: Int)

    /**
     * Shows the empty state with no temperature reading.
     */
    fun showNoValue()
}
