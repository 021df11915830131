/*
 * Handles the result stream of a clarity change for the controller's device. A non-empty result is
 * parsed as the new clarity and reported to the process proxy as 2 or 1, and a click-triggered
 * change is also stored in the local video settings and synced to the server. An empty result
 * counts as failure. The proxy then gets the device's current clarity in automatic mode, or the
 * previously stored clarity otherwise. Errors and completion are only logged.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.db.entity.TuyaVideoSettingEntity
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.setting.video.VideoSettingModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SetVideoClarityObserver(
    private val controller: CameraController,
    private val clarity: Int,
    private val isClickAction: Boolean,
) : Observer<String> {
    override fun onSubscribe(d: Disposable) {
        Log.i("CameraController", "${controller.devId} 设置清晰度开始 $clarity")
    }

    override fun onNext(data: String) {
        if (data.isNotEmpty()) {
            // Only click-triggered changes are persisted and synced, and other calls only update
            // the proxy.
            if (isClickAction) {
                val info = TuyaVideoSettingEntity().apply {
                    userId = UserViewModel.getInstance().userId
                    devId = controller.devId
                    this.clarity = this@SetVideoClarityObserver.clarity
                }
                DravafenGlobalViewModel.videoViewModel(controller.devId).updateSettingInfo(info)
                VideoSettingModel.syncVideoSettingToServer(
                    controller.devIdInDravaFen,
                    "video_quality",
                    clarity.toString()
                )
            }
            // Any value other than 2 maps to 1, so "0" or "3" become 1, and a non-numeric string
            // throws here.
            controller.processProxy.onVideoClarityUpdate(if (data.toInt() == 2) 2 else 1)
        } else {
            Log.i(
                "CameraController",
                "setVideoClarity: ${controller.devId} 设置清晰度失败,目标清晰度 $clarity"
            )
            if (clarity == 0) {
                // Automatic mode: read back the current clarity from the device
                controller.getVideoClarity().subscribe {
                    controller.processProxy.onVideoClarityUpdate(if (it.toInt() != 2) 1 else 2)
                }
            } else {
                controller.processProxy.onVideoClarityUpdate(
                    if (DravafenGlobalViewModel.videoViewModel(controller.devId).originSettingInfo?.clarity == 2) 2 else 1
                )
            }
        }
    }

    override fun onError(e: Throwable) {
        Log.e(
            "CameraController",
            "${controller.devId} 设置清晰度报错 $clarity",
            e
        )
    }

    override fun onComplete() {
        Log.i("CameraController", "${controller.devId} 设置清晰度结束 $clarity")
    }
}
