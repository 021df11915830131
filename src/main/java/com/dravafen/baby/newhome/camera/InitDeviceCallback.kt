package com.dravafen.baby.newhome.camera

import android.util.Log

import com.dravafen.baby.utils.thread.ThreadUtil
import com.calverex.smart.android.camera.sdk.ThingIPCSdk

class InitDeviceCallback(val cameraController: CameraController) : (Boolean) -> Unit {
    /**
     * Failure does nothing, leaving every camera field as it was.
     */
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            Log.i("CameraController", "initVideoDevice: ${cameraController.devId} 初始化设备成功,创建相关的对象")
            cameraController.cameraInstance = ThingIPCSdk.getCameraInstance()
            // Stays null if getCameraInstance returned null, so later calls through mCameraP2P are
            // skipped.
            cameraController.mCameraP2P =
                cameraController.cameraInstance?.createCameraP2P(cameraController.devId)
            cameraController.mCameraP2P?.setSync(ThreadUtil.getThreadPoolExecutorService("CameraController"))
            cameraController.isLowPowerDevice =
                cameraController.cameraInstance?.isLowPowerDevice(cameraController.devId) ?: false
            cameraController.saveDeviceDPS2DB()
        }

    }
}
