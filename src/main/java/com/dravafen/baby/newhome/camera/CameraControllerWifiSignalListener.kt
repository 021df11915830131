/*
 * Relays camera Wi-Fi signal updates to the controller's process proxy and keeps the latest value
 * on the controller. Listener errors are only logged.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.utils.sp.SPUtils
import com.calverex.smart.sdk.api.WifiSignalListener

/**
 * Each Wi-Fi signal update also re-reports the last saved battery level, read per devIdInDravaFen.
 */
class CameraControllerWifiSignalListener(
    private val controller: CameraController
) : WifiSignalListener {
    override fun onSignalValueFind(signal: String?) {
        Log.i("CameraController", "${controller.devId} 收到摄像头Wifi信号值变化回调：${signal}")
        controller.processProxy.onSignalValueFind("1", signal)
        controller.processProxy.onElectricChange(
            "0",
            SPUtils.getInt("DEVICE_LAST_INFO_BATTERY_" + controller.devIdInDravaFen)
        )
        // Assigned after both proxy calls, so lastWifiSignal still holds the previous reading
        // while they run. A null signal is stored as -1.
        controller.lastWifiSignal = signal?.toInt() ?: -1
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        Log.i("CameraController", "wifi信号监听报错,errorCode:$errorCode, errorMsg:$errorMsg")
    }
}
