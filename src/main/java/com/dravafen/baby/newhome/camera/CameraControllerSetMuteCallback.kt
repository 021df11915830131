/*
 * Finishes a set-mute request sent to the player. On success, the global flag decides whether the
 * mute state is stored locally, and the manual flag decides whether it is synced to the server.
 * The raw device value is then emitted. On failure, the emitter is errored instead.
 */
package com.dravafen.baby.newhome.camera

import android.text.TextUtils
import android.util.Log
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.db.entity.TuyaVideoSettingEntity
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.setting.video.VideoSettingModel
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import io.reactivex.ObservableEmitter

class CameraControllerSetMuteCallback(
    private val controller: CameraController,
    private val global: Boolean,
    private val manual: Boolean,
    private val emitter: ObservableEmitter<String>
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        Log.i("CameraController", " ${controller.devId} 设置背景音成功 Tuya系统中的值 $data")
        if (global) {
            val videoSetting = TuyaVideoSettingEntity().apply {
                userId = UserViewModel.getInstance().userId
                devId = controller.devId
                // The stored flag is the inverse of the device value: data "1" gives mute 0, and
                // any other string, including an empty one, gives mute 1.
                mute = if (TextUtils.equals("1", data)) 0 else 1
            }
            DravafenGlobalViewModel.videoViewModel(controller.devId).updateSettingInfo(videoSetting)
        }

        if (manual) {
            VideoSettingModel.syncVideoSettingToServer(
                controller.devIdInDravaFen,
                "music_switch",
                (if (!TextUtils.equals("1", data)) 1 else 0).toString()
            )
        }

        // Subscribers get the device's raw string, not the inverted mute flag.
        emitter.onNext(data)
        emitter.onComplete()
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Log.i("CameraController", "${controller.devId} 设置背景音失败 sessionId $sessionId requestId $requestId errCode $errCode")
        emitter.onError(RuntimeException("设置背景音失败 errorCode $errCode"))
        emitter.onComplete()
    }
}
