/*
 * Fahrenheit defaults and bounds for the skin and feeling temperature alert thresholds. Both sets
 * share one low default and the same ranges; only the high default differs, with 99.5 for skin and
 * 98.6 for feeling.
 */
package com.dravafen.baby.setting.monitor

/**
 * Each low range tops out at 89.6, where the high range begins. So in-range low and high
 * thresholds can never cross.
 */
object TemperatureConfig {
    /**
     * 皮肤温度低温默认68F(20C)
     */
    const val SKIN_TEMP_LOW_DEFAULT = 68.0f

    /**
     * 皮肤温度高温默认99.5F(37.5C)
     */
    const val SKIN_TEMP_HIGH_DEFAULT = 99.5f

    /**
     * 皮肤温度低温上限89.6F(32C)
     */
    const val SKIN_TEMP_LOW_MAX = 89.6f

    /**
     * 皮肤温度低温下限59F(15C)
     */
    const val SKIN_TEMP_LOW_MIN = 59.0f

    /**
     * 皮肤温度高温上限109.4F(43C)
     */
    const val SKIN_TEMP_HIGH_MAX = 109.4f

    /**
     * 皮肤温度高温下限89.6F(32C)
     */
    const val SKIN_TEMP_HIGH_MIN = 89.6f

    /**
     * 感觉温度低温默认68F(20C)
     */
    const val FEELING_TEMP_LOW_DEFAULT = 68.0f

    /**
     * 感觉温度高温默认98.6F(37C)
     */
    const val FEELING_TEMP_HIGH_DEFAULT = 98.6f

    /**
     * 感觉温度低温上限89.6F(32C)
     */
    const val FEELING_TEMP_LOW_MAX = 89.6f

    /**
     * 感觉温度低温下限59F(15C)
     */
    const val FEELING_TEMP_LOW_MIN = 59.0f

    /**
     * 感觉温度高温上限109.4F(43C)
     */
    const val FEELING_TEMP_HIGH_MAX = 109.4f

    /**
     * 感觉温度高温下限89.6F(32C)
     */
    const val FEELING_TEMP_HIGH_MIN = 89.6f
}
