/*
 * Fills a CameraController's SDK objects once device initialization succeeds, and does nothing on
 * failure. It sets the camera instance first, then creates the P2P object from it, attaches an
 * executor and records the low-power flag. Only after that does it save the device data points.
 * The companion's bodies forward a tag and message to Log.i and return its result; owner and
 * joinPoint are ignored.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import android.util.Log

import com.dravafen.baby.utils.thread.ThreadUtil
import com.calverex.smart.android.camera.sdk.ThingIPCSdk

class InitDeviceCallback(val cameraController: CameraController) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            Log.i("CameraController", "initVideoDevice: ${cameraController.devId} 初始化设备成功,创建相关的对象")
            cameraController.cameraInstance = ThingIPCSdk.getCameraInstance()
            // A safe call: if getCameraInstance returned null, mCameraP2P becomes null and the
            // executor step below is skipped.
            cameraController.mCameraP2P =
                cameraController.cameraInstance?.createCameraP2P(cameraController.devId)
            cameraController.mCameraP2P?.setSync(ThreadUtil.getThreadPoolExecutorService("CameraController"))
            // Falls back to false when there is no camera instance.
            cameraController.isLowPowerDevice =
                cameraController.cameraInstance?.isLowPowerDevice(cameraController.devId) ?: false
            // Runs after the fields are set, and still runs when the camera instance is null.
            cameraController.saveDeviceDPS2DB()
        }

    }

    companion object {
        // The bodies the AjcClosure classes run when the aspect proceeds with the call.
        @JvmStatic
        fun i_aroundBody0(owner: InitDeviceCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody2(owner: InitDeviceCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(owner: InitDeviceCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody6(owner: InitDeviceCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody8(owner: InitDeviceCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody10(owner: InitDeviceCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody12(owner: InitDeviceCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }
}
