package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.diagnosis.annotations.CameraOperate
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback
import org.aspectj.lang.JoinPoint

/**
 * 人形检测设置状态回调
 */
class SoundHumanDetectionStatusCallback(private val presenter: VideoSettingPresenter) : IResultCallback {

    @CameraOperate(type = 322)
    override fun onError(code: String, error: String) {
        Log.i("VideoSettingPresenter", "onError: 设置人形检测报错 $code $error")
        // Same order as the other setting callbacks: stop the timeout, then report the failure. A
        // null iView drops the message.
        presenter.stopTimeoutTask()
        presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
    }

    override fun onSuccess() {
        // 结果在 getDps() 监听中回调
        Log.i("VideoSettingPresenter", "onSuccess: 设置指令发送成功，等待在getDps()监听中回调")
    }

    // 供 AspectJ 环绕闭包调用的方法体
    companion object {
        @JvmStatic
        fun i_aroundBody0(o: SoundHumanDetectionStatusCallback, s: String, s1: String, point: JoinPoint): Int {
            return Log.i(s, s1)
        }

        @JvmStatic
        fun onError_aroundBody2(o: SoundHumanDetectionStatusCallback, code: String, error: String, point: JoinPoint) {
            Log.i("VideoSettingPresenter", "onError: 设置人形检测报错 $code $error")
            o.presenter.stopTimeoutTask()
            o.presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
        }

        @JvmStatic
        fun i_aroundBody4(o: SoundHumanDetectionStatusCallback, s: String, s1: String, point: JoinPoint): Int {
            return Log.i(s, s1)
        }
    }
}
