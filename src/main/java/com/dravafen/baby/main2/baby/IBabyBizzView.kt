/*
 * Callbacks that draw battery percentage and Bluetooth signal updates into the text and image
 * views passed in, given whether the device is connected.
 */
package com.dravafen.baby.main2.baby

import android.widget.ImageView
import android.widget.TextView

interface IBabyBizzView
{
    /**
     * 电量改变时回调
     */
    fun onElectricChangeCallback(
        batteryPercent: Long,
        isConnected: Boolean,
        tv: TextView,
        iv: ImageView
    )

    /**
     * 蓝牙状态改变时回调
     */
    fun onBleSingleChangeCallback(
        bleSigle: Int,
        isConnected: Boolean,
        tv: TextView,
        iv: ImageView
    )
}
