/*
 * Handles the result of fetching the video settings from the server. On success, the bean is
 * passed to the controller's syncDpsToTuya. On failure, the error is only logged and nothing is
 * synced.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.setting.video.VideoSettingBean
import com.dravafen.net.BaseObserver
import com.dravafen.net.exception.ApiException

class SyncVideoSettingObserver(private val controller: CameraController) : BaseObserver<VideoSettingBean>() {

    override fun onSuccess(bean: VideoSettingBean) {
        Log.i("CameraController", "onResponse: ${controller.devId} 获取服务器设置成功，将设置同步到涂鸦摄像头设备")
        controller.syncDpsToTuya(bean)
    }

    override fun onFail(e: ApiException) {
        Log.e("CameraController", "${controller.devId} 获取服务器摄像头设置失败", e)
    }

}
