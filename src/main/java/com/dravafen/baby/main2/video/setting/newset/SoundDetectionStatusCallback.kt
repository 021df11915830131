package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.diagnosis.annotations.CameraOperate
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback
import org.aspectj.lang.JoinPoint

/**
 * 声音侦测设置状态回调
 */
class SoundDetectionStatusCallback(private val presenter: VideoSettingPresenter) : IResultCallback {

    /**
     * The timeout is stopped first. The failure message only reaches the screen if iView is still
     * set. When it is null, the message is dropped.
     */
    @CameraOperate(type = 322)
    override fun onError(code: String, error: String) {
        presenter.stopTimeoutTask()
        presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
    }

    /**
     * Success only means the command was sent. The timeout keeps running here because the result
     * arrives through the getDps() listener.
     */
    override fun onSuccess() {
        // 结果在 getDps() 监听中回调
        Log.i("VideoSettingPresenter", "onSuccess: 设置声音侦测开关指令发送成功，等待在getDps()监听中回调")
    }

    // The bodies that the woven build ran through its around closures: onError, and the success log.
    companion object {
        @JvmStatic
        fun onErrorBody(callback: SoundDetectionStatusCallback, code: String, error: String, joinPoint: JoinPoint) {
            callback.presenter.stopTimeoutTask()
            callback.presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
        }
        @JvmStatic
        fun logSuccessInfo(callback: SoundDetectionStatusCallback, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
    }
}
