/*
 * Receives the result of the screen-flip set command and passes both outcomes to aspect advice.
 * onSuccess wraps a Log.i call in a closure for LogAspect, and onError wraps onErrorBody in a
 * closure for DiagnosisAspect. The success path logs, but onErrorBody writes no log of its own: it
 * only stops the presenter's timeout task and reports a setup failure to the view. The companion
 * init creates the join point descriptors once.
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

class `VideoSettingPresenter$iSetScreenFlipStatus$1` internal constructor(
    private val presenter: VideoSettingPresenter,
) : IResultCallback {
    override fun onSuccess() {
        val msg = "onSuccess: 设置指令发送成功，等待在getDps()监听中回调"
        val point = Factory.makeJP(logSuccessPart, this, null, "VideoSettingPresenter", msg)
        // The order of the array must match the casts in AjcClosure3.run; the int from the logged
        // call is unboxed and discarded.
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `VideoSettingPresenter$iSetScreenFlipStatus$1$AjcClosure3`(
                    arrayOf(this, "VideoSettingPresenter", msg, point),
                ).linkClosureAndJoinPoint(4096),
            ),
        )
    }

    @CameraOperate(type = 322)
    override fun onError(code: String?, error: String?) {
        // Code and error may be null, and they are passed unchanged through the closure to
        // onErrorBody.
        val point = Factory.makeJP(onErrorPart, this, this, code, error)
        DiagnosisAspect.aspectOf().cameraOperateDiagnosis(
            `VideoSettingPresenter$iSetScreenFlipStatus$1$AjcClosure1`(
                arrayOf<Any?>(this, code, error, point),
            ).linkClosureAndJoinPoint(69648),
        )
    }

    companion object {
        // Join point descriptors handed to the log and diagnosis aspects
        private val onErrorPart: JoinPoint.StaticPart
        private val logSuccessPart: JoinPoint.StaticPart

        /**
         * Runs once when the class loads, so every instance shares the same descriptors, which
         * name VideoSettingPresenter.kt as the source.
         */
        init {
            val factory = Factory("VideoSettingPresenter.kt", `VideoSettingPresenter$iSetScreenFlipStatus$1`::class.java)
            onErrorPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onError",
                    "com.dravafen.baby.main2.video.setting.newset.VideoSettingPresenter\$iSetScreenFlipStatus\$1",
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
                193,
            )
        }

        @JvmStatic
        internal fun onErrorBody(o: `VideoSettingPresenter$iSetScreenFlipStatus$1`, code: String?, error: String?, point: JoinPoint) {
            // Stops the timeout task before reporting the failure; if iView is null, only the
            // timeout is stopped.
            o.presenter.stopTimeoutTask()
            o.presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
        }

        @JvmStatic
        internal fun logSuccessInfo(o: `VideoSettingPresenter$iSetScreenFlipStatus$1`, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)
    }
}
