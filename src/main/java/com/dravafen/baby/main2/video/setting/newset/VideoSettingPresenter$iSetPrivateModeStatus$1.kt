/*
 * Handles the result of the private-mode set command by passing each outcome to aspect advice
 * instead of running its body directly. onSuccess builds a join point that describes a Log.i call
 * and gives LogAspect a closure that performs that log. onError builds a join point for its own
 * execution and gives DiagnosisAspect a closure that runs onErrorBody. onErrorBody sends its Log.e
 * through LogAspect in the same way, then stops the presenter's timeout task and reports a setup
 * failure to the view. The companion init builds the static join point descriptors once, and every
 * instance shares them.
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
 * Holds the presenter so that the static error body can reach its timeout task and view through
 * this field.
 */
class `VideoSettingPresenter$iSetPrivateModeStatus$1` internal constructor(
    private val presenter: VideoSettingPresenter,
) : IResultCallback {
    /**
     * Success only writes a log and leaves the timeout task and view alone; the log text says the
     * confirmed state arrives later through the getDps() listener.
     */
    override fun onSuccess() {
        val msg = "onSuccess: 设置指令发送成功，等待在getDps()监听中回调"
        val point = Factory.makeJP(logSuccessPart, this, null, "VideoSettingPresenter", msg)
        // The order of the array must match the casts in AjcClosure5.run; the int from logAround
        // is unboxed and discarded.
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `VideoSettingPresenter$iSetPrivateModeStatus$1$AjcClosure5`(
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
            `VideoSettingPresenter$iSetPrivateModeStatus$1$AjcClosure3`(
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
            val factory = Factory("VideoSettingPresenter.kt", `VideoSettingPresenter$iSetPrivateModeStatus$1`::class.java)
            logErrorPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                145,
            )
            onErrorPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onError",
                    "com.dravafen.baby.main2.video.setting.newset.VideoSettingPresenter\$iSetPrivateModeStatus\$1",
                    "java.lang.String:java.lang.String",
                    "code:error",
                    "",
                    "void",
                ),
                145,
            )
            logSuccessPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                153,
            )
        }

        @JvmStatic
        internal fun logError(o: `VideoSettingPresenter$iSetPrivateModeStatus$1`, tag: String, msg: String, point: JoinPoint): Int =
            Log.e(tag, msg)

        @JvmStatic
        internal fun onErrorBody(o: `VideoSettingPresenter$iSetPrivateModeStatus$1`, code: String?, error: String?, point: JoinPoint) {
            val msg = "onError: 设置隐私模式失败 $code $error"
            val logPoint = Factory.makeJP(logErrorPart, o, null, "VideoSettingPresenter", msg)
            Conversions.intValue(
                LogAspect.aspectOf().logAround(
                    `VideoSettingPresenter$iSetPrivateModeStatus$1$AjcClosure1`(
                        arrayOf(o, "VideoSettingPresenter", msg, logPoint),
                    ).linkClosureAndJoinPoint(4096),
                ),
            )
            // The timeout is stopped before the view is notified; if iView is null, the timeout is
            // still stopped and no failure message is shown.
            o.presenter.stopTimeoutTask()
            o.presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
        }

        @JvmStatic
        internal fun logSuccessInfo(o: `VideoSettingPresenter$iSetPrivateModeStatus$1`, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)
    }
}
