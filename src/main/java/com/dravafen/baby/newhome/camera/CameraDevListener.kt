/*
 * Relays SDK events for one camera to its CameraController and the shared view models. Data-point
 * updates refresh the video settings and the process proxy, and the privacy key "105" stops or
 * restarts preview and is synced to the server as private_mode. Status changes either report a
 * disconnect or restart preview. The online flag is stored last, so each event compares against
 * the previous one. Removal cancels delayed work, deletes the camera record and detaches the
 * controller from its network and foreground/background listeners.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log

import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.model.CameraModel
import com.dravafen.baby.setting.video.VideoSettingModel
import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.NetworkUtil
import com.calverex.smart.sdk.api.IDevListener

import org.json.JSONObject

class CameraDevListener(private val cameraController: CameraController) : IDevListener {
    override fun onDpUpdate(devId: String, dpStr: String) {
        Log.i("CameraController", "$devId 功能点发生变化 dpStr:$dpStr")
        // Every update reaches the view model and the process proxy before the JSON is parsed, so
        // those calls still run if dpStr is not valid JSON.
        DravafenGlobalViewModel.videoViewModel(devId)
            .updateSetting(dpStr)
        cameraController.processProxy.onDpUpdate(devId, dpStr)
        //解析是否开启隐私模式
        val dps = JSONObject(dpStr)
        if (dps.has("105")) {
            // The value must be a JSON boolean for the cast to succeed; {"105":true} stops preview
            // and sends "1" to the server.
            val isPrivateMode = dps["105"] as Boolean
            if (isPrivateMode) {
                cameraController.justStopPreview()
            } else {
                cameraController.autoStartPreview()
            }
            //同步到自己的服务器
            VideoSettingModel.syncVideoSettingToServer(
                cameraController.devIdInDravaFen, "private_mode",
                if (isPrivateMode) "1" else "0"
            )
        }
    }

    override fun onRemoved(devId: String) {
        Log.i("CameraController", "onRemoved: $devId 设备被移除")
        // Pending delayed work is cancelled first, then the record is deleted and the controller
        // stops getting network and foreground/background callbacks.
        cameraController.cancelDelayTask()
        CameraModel.deleteCamera(devId)
        NetworkUtil.getInstance().unRegisterNetworkListener(cameraController)
        AppFrontBackHelper.getInstance().unRegister(cameraController)
    }

    override fun onStatusChanged(devId: String, online: Boolean) {
        Log.i("CameraController", "onStatusChanged: $devId online:$online")
        cameraController.updateStatus(if (online) 1 else 0)
        val videoViewModel = DravafenGlobalViewModel.videoViewModel(devId)
        val deviceInfo = videoViewModel.originInfo
        // Offline is decided from the view model's stored device info, not from the online
        // argument; a null info falls into the online branch.
        if (null != deviceInfo && !deviceInfo.isOnline) {
            Log.i("CameraController",
                "onStatusChanged: $devId 收到了离线消息,如果在预览中,直接展示离线状态;如果正在连接中,不立马展示离线状态,等待连接过程的20s倒计时等待连接过程的20s倒计时结束读取该状态结束读取该状态"
            )
            if (cameraController.isPreviewSuccess) {
                cameraController.cameraDisconnectStatistics()
            }
            cameraController.processProxy.onDeviceStatusChanged(false)
        } else {
            cameraController.processProxy.onDeviceStatusChanged(true)
            //如果在线,但是摄像头状态没有准备好,就重新连摄像头
            if (false == cameraController.isCameraOnline) {
                //重新连接一次
                Log.i("CameraController",
                    "onStatusChanged: $devId 之前状态是离线,现在变为在线了,开始连接摄像头"
                )
                // Runs only when the previous event left isCameraOnline false, so a device coming
                // back online restarts preview once.
                cameraController.autoStartPreview()
            }
            cameraController.checkPreviewStatus()
        }
        // Assigned after both branches so the check above still sees the value from the previous
        // event.
        cameraController.isCameraOnline = online
    }

    override fun onNetworkStatusChanged(devId: String, status: Boolean) {
        Log.i("CameraController", "onNetworkStatusChanged: $devId 设备网络状态发生变化 $status")
    }

    override fun onDevInfoUpdate(devId: String) {
        Log.i("CameraController", "onDevInfoUpdate: $devId 设备信息发生变化")
    }

}
