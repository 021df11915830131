/*
 * Handles the result of a device-detail sync returning a HomeBean and uses it to pick the camera's
 * final view state. Success and failure take the same path: it reads the cached online flag for
 * controller.devId from the global video view model. If the camera is online it reports a preview
 * failure through controller.processProxy, otherwise it shows the offline view.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.net.BaseObserver
import com.dravafen.net.exception.ApiException
import com.calverex.smart.home.sdk.bean.HomeBean

internal class PreviewOnConnectObserver(private val controller: CameraController) :
    BaseObserver<HomeBean>() {
    override fun onSuccess(t: HomeBean) {
        Log.i("CameraController", "onSuccess: ${controller.devId} 重连次数到达限制后,同步设备详情成功")
        // The "== true" check makes a null originInfo or null isOnline count as offline, so those
        // cases show the offline view.
        if (DravafenGlobalViewModel.videoViewModel(controller.devId).originInfo?.isOnline == true) {
            Log.i("CameraController", "startPreview: ${controller.devId} 重试次数结束,当前摄像头为在线状态,展示连接失败")
            controller.processProxy.onPreviewFailure()
        } else {
            Log.i("CameraController", "startPreview: ${controller.devId} 重试次数结束,当前摄像头为离线状态,展示摄像头离线")
            controller.processProxy.onShowOfflineView()
        }
    }

    /**
     * A failed sync still decides the view, using whatever originInfo the view model already
     * holds.
     */
    override fun onFail(e: ApiException) {
        Log.e("CameraController", "onFail: ${controller.devId} 重连次数到达限制后,同步设备详情报错", e)
        if (DravafenGlobalViewModel.videoViewModel(controller.devId).originInfo?.isOnline == true) {
            Log.i("CameraController", "startPreview: ${controller.devId} 重试次数结束,当前摄像头为在线状态,展示连接失败")
            controller.processProxy.onPreviewFailure()
        } else {
            Log.i("CameraController", "startPreview: ${controller.devId} 重试次数结束,当前摄像头为离线状态,展示摄像头离线")
            controller.processProxy.onShowOfflineView()
        }
    }

}
