/*
 * Applies one real-time data packet from the device to the fragment's views. A null packet is
 * ignored entirely. Otherwise each field is handled only when present, so a partial packet updates
 * only its own views. Breath and temperature handlers also receive the online flag, while the
 * signal and battery icons depend on the device status being 1. Every non-null packet ends by
 * recording the last update time for the device's clientId.
 */
package com.dravafen.baby.newhome.baby.base

import android.util.Log
import android.view.View
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData
import com.dravafen.baby.utils.ResourceUtil

/**
 * 实时数据回调处理类。
 */
internal class InitEventRealTimeHandler(
    private val fragment: NewBaseBabyDeviceFragment<*>
) : (BabyRealTimeData?) -> Unit {
    
    override fun invoke(data: BabyRealTimeData?) {
        if (data == null) {
            return
        }
        // The breath count goes to the breath view together with the online flag.
        data.num?.let { 
            fragment.handleBreathView(it, data.online) 
        }
        data.posture?.let { 
            fragment.handlePostureView(it) 
        }
        data.temperature?.let { 
            fragment.handleTemperatureView(it, data.trend, data.online) 
        }

        // 处理信号强度，设备状态为 1 时使用对应图标
        data.rssi?.let { rssi ->
            Log.i(fragment.TAG, "实时数据,信号:$rssi")
            fragment.ivBleSignal?.setImageResource(
                ResourceUtil.getInstance().getBleSignalIconByLevel(
                    rssi, fragment.deviceInfo?.status == 1
                )
            )
        }

        // 处理电量状态，充电状态为 1 或 2 时视为充电中
        data.percent?.let { percent ->
            Log.i(fragment.TAG, "实时数据,电量:$percent")
            // The low battery check runs on every reported percent, before the icon is drawn.
            fragment.batteryLowCheck(percent)
            fragment.ivPower?.setImageResource(
                ResourceUtil.getInstance()
                    .getBatteryIconByLevel(
                        percent.toLong(),
                        fragment.deviceInfo?.status == 1,
                        (data.charge_status == 2 || data.charge_status == 1)
                    )
            )
            // Only values from 1 to 100 show as text; for example, 0 hides the label, but the
            // icon's visibility is left as it was.
            if (percent in 1..100) {
                fragment.ivPower?.visibility = View.VISIBLE
                fragment.tvPower?.visibility = View.VISIBLE
                fragment.tvPower?.text = "$percent%"
            } else {
                fragment.tvPower?.visibility = View.INVISIBLE
            }
        }

        // Runs even when every field was null, so any packet counts as fresh data.
        fragment.updateLastBabyDataUpdateTime(fragment.deviceInfo?.clientId)
    }
}
