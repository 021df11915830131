/*
 * Receives the result of the siren set command and passes every outcome to aspect advice.
 * onSuccess gives LogAspect a closure, AjcClosure5, that writes a Log.i. onError gives
 * DiagnosisAspect a closure, AjcClosure3, that runs onErrorBody. onErrorBody builds its own log
 * join point and gives LogAspect a closure, AjcClosure1, that calls logErrorInfo; then it stops
 * the presenter's timeout task and reports a setup failure to the view. The companion init creates
 * all three static descriptors, and every instance shares them.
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
 * Keeps the presenter for the static error body, which reaches the timeout task and view through
 * this field.
 */
class `VideoSettingPresenter$iSetSirenStatus$1` internal constructor(
    private val presenter: VideoSettingPresenter,
) : IResultCallback {
    /**
     * Success only writes a log and leaves the timeout task running; the log text says the result
     * arrives through the getDps() listener.
     */
    override fun onSuccess() {
        val msg = "onSuccess: 设置指令发送成功，等待在getDps()监听中回调"
        val point = Factory.makeJP(logSuccessPart, this, null, "VideoSettingPresenter", msg)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `VideoSettingPresenter$iSetSirenStatus$1$AjcClosure5`(
                    arrayOf(this, "VideoSettingPresenter", msg, point),
                ).linkClosureAndJoinPoint(4096),
            ),
        )
    }

    @CameraOperate(type = 322)
    override fun onError(code: String?, error: String?) {
        // The callback is passed as both this and target; code and error become the join point's
        // arguments, and either may be null.
        val point = Factory.makeJP(onErrorPart, this, this, code, error)
        DiagnosisAspect.aspectOf().cameraOperateDiagnosis(
            `VideoSettingPresenter$iSetSirenStatus$1$AjcClosure3`(
                arrayOf<Any?>(this, code, error, point),
            ).linkClosureAndJoinPoint(69648),
        )
    }

    companion object {
        // Join point descriptors handed to the log and diagnosis aspects
        private val logErrorPart: JoinPoint.StaticPart
        private val onErrorPart: JoinPoint.StaticPart
        private val logSuccessPart: JoinPoint.StaticPart

        init {
            val factory = Factory("VideoSettingPresenter.kt", `VideoSettingPresenter$iSetSirenStatus$1`::class.java)
            logErrorPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                313,
            )
            onErrorPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onError",
                    "com.dravafen.baby.main2.video.setting.newset.VideoSettingPresenter\$iSetSirenStatus\$1",
                    "java.lang.String:java.lang.String",
                    "code:error",
                    "",
                    "void",
                ),
                0,
            )
            logSuccessPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                319,
            )
        }

        @JvmStatic
        internal fun logErrorInfo(o: `VideoSettingPresenter$iSetSirenStatus$1`, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)

        @JvmStatic
        internal fun onErrorBody(o: `VideoSettingPresenter$iSetSirenStatus$1`, code: String?, error: String?, point: JoinPoint) {
            // String templates print a null code or error as the word null, so the log line is
            // still built when either value is missing.
            val msg = "onError: 设置报警器开关报错 $code $error"
            val logPoint = Factory.makeJP(logErrorPart, o, null, "VideoSettingPresenter", msg)
            Conversions.intValue(
                LogAspect.aspectOf().logAround(
                    `VideoSettingPresenter$iSetSirenStatus$1$AjcClosure1`(
                        arrayOf(o, "VideoSettingPresenter", msg, logPoint),
                    ).linkClosureAndJoinPoint(4096),
                ),
            )
            // Runs after the log call returns; if iView is null, the failure message is skipped,
            // but the timeout is still stopped.
            o.presenter.stopTimeoutTask()
            o.presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
        }

        @JvmStatic
        internal fun logSuccessInfo(o: `VideoSettingPresenter$iSetSirenStatus$1`, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)
    }
}
