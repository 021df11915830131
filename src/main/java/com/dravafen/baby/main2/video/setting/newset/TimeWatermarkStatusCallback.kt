/*
 * Handles the result of a time watermark setting command through AspectJ advice. onError gives
 * DiagnosisAspect a Closure1, whose run calls onError_aroundBody0; that body stops the presenter's
 * timeout task and shows the setup failure message. onSuccess gives LogAspect a Closure3 that
 * writes Log.i through i_aroundBody2. The companion's static parts, built once, describe onError's
 * execution and the Log.i call for these join points.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.diagnosis.annotations.CameraOperate
import com.dravafen.baby.diagnosis.aop.DiagnosisAspect
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * 时间水印设置状态回调
 */
class TimeWatermarkStatusCallback(private val presenter: VideoSettingPresenter) : IResultCallback {

    @CameraOperate(type = 322)
    override fun onError(code: String?, error: String?) {
        // code and error may be null here. The closure and onError_aroundBody0 keep them nullable,
        // so a null from the SDK passes the casts.
        val point = Factory.makeJP(onErrorPart, this, this, code, error)
        DiagnosisAspect.aspectOf().cameraOperateDiagnosis(
            TimeWatermarkStatusCallbackClosure1(arrayOf(this, code, error, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onSuccess() {
        val msg = "onSuccess: 设置指令发送成功，等待在getDps()监听中回调"
        // The target is null since Log.i is static. The same tag and msg also go into the closure
        // state, so i_aroundBody2 logs exactly this pair.
        val point = Factory.makeJP(logSuccessPart, this, null, "VideoSettingPresenter", msg)
        Conversions.intValue(LogAspect.aspectOf().logAround(
            TimeWatermarkStatusCallbackClosure3(arrayOf(this, "VideoSettingPresenter", msg, point)).linkClosureAndJoinPoint(4096)))
    }

    // 供 AspectJ 环绕闭包调用的方法体
    companion object {
        private val factory = Factory("VideoSettingPresenter.kt", TimeWatermarkStatusCallback::class.java)
        private val onErrorPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError",
            "com.dravafen.baby.main2.video.setting.newset.TimeWatermarkStatusCallback", "java.lang.String:java.lang.String", "code:error", "", "void"), 0)
        private val logSuccessPart = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log",
            "java.lang.String:java.lang.String", "tag:msg", "", "int"), 0)

        @JvmStatic
        fun onError_aroundBody0(o: TimeWatermarkStatusCallback, s: String?, s1: String?, point: JoinPoint) {
            // Stopping the timeout first means the failure path ends it even if iView is null.
            o.presenter.stopTimeoutTask()
            o.presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
        }

        @JvmStatic
        fun i_aroundBody2(o: TimeWatermarkStatusCallback, s: String, s1: String, point: JoinPoint): Int {
            return Log.i(s, s1)
        }
    }
}
