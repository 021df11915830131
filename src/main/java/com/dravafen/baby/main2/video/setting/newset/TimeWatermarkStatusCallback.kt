package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.diagnosis.annotations.CameraOperate
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback
import org.aspectj.lang.JoinPoint

/**
 * 时间水印设置状态回调
 */
class TimeWatermarkStatusCallback(private val presenter: VideoSettingPresenter) : IResultCallback {

    @CameraOperate(type = 322)
    override fun onError(code: String?, error: String?) {
        presenter.stopTimeoutTask()
        presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
    }

    /**
     * The timeout is not stopped on success, because the outcome is awaited in the getDps()
     * listener.
     */
    override fun onSuccess() {
        Log.i("VideoSettingPresenter", "onSuccess: 设置指令发送成功，等待在getDps()监听中回调")
    }

    // 供 AspectJ 环绕闭包调用的方法体
    companion object {
        @JvmStatic
        fun onError_aroundBody0(o: TimeWatermarkStatusCallback, s: String?, s1: String?, point: JoinPoint) {
            o.presenter.stopTimeoutTask()
            o.presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
        }

        @JvmStatic
        fun i_aroundBody2(o: TimeWatermarkStatusCallback, s: String, s1: String, point: JoinPoint): Int {
            return Log.i(s, s1)
        }
    }
}
