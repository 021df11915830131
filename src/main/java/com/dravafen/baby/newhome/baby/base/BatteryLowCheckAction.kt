/*
 * Implements a callable that takes a Long tick and handles a low-battery case for the fragment's
 * device. It stores the current time under a per-device preference key, shows the fragment's
 * low-battery popup, and uploads an alert package carrying the battery percentage through
 * BleDataParser.
 */
package com.dravafen.baby.newhome.baby.base

import android.util.Log
import com.dravafen.baby.communication.BabyAlertPackage
import com.dravafen.baby.manager.BleDataParser
import com.dravafen.baby.utils.sp.SPUtils
import java.util.Date

class BatteryLowCheckAction(
    private val fragment: NewBaseBabyDeviceFragment<*>,
    private val batteryPercent: Int,
) : (Long) -> Unit {

    override operator fun invoke(tick: Long) {
        Log.i(
            fragment.TAG,
            "batteryPackage: 弹出低电量弹窗,并上传报警数据到服务器,同时添加本地记录"
        )
        // Remember when the low-battery popup was last shown for this device
        SPUtils.putLong(
            "BABY_BATTERY_LOW_SHOW_TIME_" + fragment.deviceInfo?.devId,
            Date().time
        )
        fragment.showBatteryLowPopup()

        val babyAlertPackage = BabyAlertPackage()
        babyAlertPackage.mode = 0x10
        babyAlertPackage.timeline = System.currentTimeMillis()
        // The percentage travels as decimal text, so 15 becomes "15".
        babyAlertPackage.extend = batteryPercent.toString()

        // A null deviceInfo passes null for both the client id and the device id.
        val clientId = fragment.deviceInfo?.clientId
        BleDataParser.uploadBleAlarmToServer(
            clientId,
            fragment.deviceInfo?.devId,
            babyAlertPackage
        )
    }
}
