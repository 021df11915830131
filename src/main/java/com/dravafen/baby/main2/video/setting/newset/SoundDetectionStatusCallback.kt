/*
 * Handles the result of a sound detection setting command. onError builds a join point for its own
 * execution and hands DiagnosisAspect a closure over the callback, its arguments and that point.
 * onSuccess does the same for a Log.i call, going through LogAspect. The companion holds the
 * static join-point parts, built once, and two bodies: one stops the presenter's timeout task and
 * reports the failure, the other writes the log line.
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
 * 声音侦测设置状态回调
 */
class SoundDetectionStatusCallback(private val presenter: VideoSettingPresenter) : IResultCallback {

    @CameraOperate(type = 322)
    override fun onError(code: String?, error: String?) {
        // This object is both the executing instance and the target, since the join point
        // describes this method's own execution; code and error become its arguments.
        val point = Factory.makeJP(onErrorPart, this, this, code, error)
        DiagnosisAspect.aspectOf().cameraOperateDiagnosis(
            `VideoSettingPresenter$iSetSoundDetectionStatus$1$AjcClosure1`(arrayOf(this, code, error, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onSuccess() {
        // 结果在 getDps() 监听中回调
        val msg = "onSuccess: 设置声音侦测开关指令发送成功，等待在getDps()监听中回调"
        // The target is null because Log.i is static. The tag and message become the join point's
        // arguments, in the same order they take in the closure's state array.
        val point = Factory.makeJP(logSuccessPart, this, null, "VideoSettingPresenter", msg)
        Conversions.intValue(LogAspect.aspectOf().logAround(
            `VideoSettingPresenter$iSetSoundDetectionStatus$1$AjcClosure3`(arrayOf(this, "VideoSettingPresenter", msg, point)).linkClosureAndJoinPoint(4096)))
    }

    // The bodies that the woven build ran through its around closures: onError, and the success log.
    companion object {
        /**
         * Built once when the companion loads, so every callback reuses the same static parts
         * instead of rebuilding the signatures on each call.
         */
        private val factory = Factory("VideoSettingPresenter.kt", SoundDetectionStatusCallback::class.java)
        private val onErrorPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError",
            "com.dravafen.baby.main2.video.setting.newset.SoundDetectionStatusCallback", "java.lang.String:java.lang.String", "code:error", "", "void"), 0)
        private val logSuccessPart = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log",
            "java.lang.String:java.lang.String", "tag:msg", "", "int"), 0)

        @JvmStatic
        fun onErrorBody(callback: SoundDetectionStatusCallback, code: String?, error: String?, joinPoint: JoinPoint) {
            // The timeout task is stopped before the view is told, so the failure path ends it
            // even when iView is null and no message is shown.
            callback.presenter.stopTimeoutTask()
            callback.presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
        }
        @JvmStatic
        fun logSuccessInfo(callback: SoundDetectionStatusCallback, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
    }
}
