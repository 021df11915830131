/*
 * Handles the result of a human detection setting command, sending both outcomes through AspectJ
 * advice. onError wraps its body, onError_aroundBody2, in a closure for DiagnosisAspect. That body
 * logs the code and error, stops the presenter's timeout task and shows the setup failure. Both
 * log lines in this class go through log, which builds a Log.i call join point and lets
 * LogAspect's around advice run the given closure. That closure's run then calls i_aroundBody0 or
 * i_aroundBody4.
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
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * 人形检测设置状态回调
 */
class SoundHumanDetectionStatusCallback(private val presenter: VideoSettingPresenter) : IResultCallback {

    @CameraOperate(type = 322)
    override fun onError(code: String, error: String) {
        val point = Factory.makeJP(onErrorPart, this, this, code, error)
        // Closure3's run reads its state in the order callback, code, error, point, so reordering
        // this array breaks its casts.
        DiagnosisAspect.aspectOf().cameraOperateDiagnosis(
            SoundHumanDetectionStatusCallbackClosure3(arrayOf(this, code, error, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onSuccess() {
        // 结果在 getDps() 监听中回调
        log("onSuccess: 设置指令发送成功，等待在getDps()监听中回调", ::SoundHumanDetectionStatusCallbackClosure5)
    }

    // Log.i through LogAspect's around advice, with the closure of its call site.
    private fun log(msg: String, closure: (Array<out Any?>) -> AroundClosure) {
        // Both log calls share one static part describing Log.i. The target is null because that
        // method is static, and the tag and message are its arguments.
        val point = Factory.makeJP(logPart, this, null, "VideoSettingPresenter", msg)
        Conversions.intValue(LogAspect.aspectOf().logAround(
            closure(arrayOf(this, "VideoSettingPresenter", msg, point)).linkClosureAndJoinPoint(4096)))
    }

    // 供 AspectJ 环绕闭包调用的方法体
    companion object {
        private val factory = Factory("VideoSettingPresenter.kt", SoundHumanDetectionStatusCallback::class.java)
        private val onErrorPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError",
            "com.dravafen.baby.main2.video.setting.newset.SoundHumanDetectionStatusCallback", "java.lang.String:java.lang.String", "code:error", "", "void"), 0)
        private val logPart = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log",
            "java.lang.String:java.lang.String", "tag:msg", "", "int"), 0)

        @JvmStatic
        fun i_aroundBody0(o: SoundHumanDetectionStatusCallback, s: String, s1: String, point: JoinPoint): Int {
            return Log.i(s, s1)
        }

        @JvmStatic
        fun onError_aroundBody2(o: SoundHumanDetectionStatusCallback, code: String, error: String, point: JoinPoint) {
            // With code "-1" and error "busy", the line ends in "-1 busy". Passing Closure1 routes
            // this call to i_aroundBody0 rather than the onSuccess body.
            o.log("onError: 设置人形检测报错 $code $error", ::SoundHumanDetectionStatusCallbackClosure1)
            // Stopping the timeout before notifying the view means it ends even if iView is null.
            o.presenter.stopTimeoutTask()
            o.presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
        }

        @JvmStatic
        fun i_aroundBody4(o: SoundHumanDetectionStatusCallback, s: String, s1: String, point: JoinPoint): Int {
            return Log.i(s, s1)
        }
    }
}
