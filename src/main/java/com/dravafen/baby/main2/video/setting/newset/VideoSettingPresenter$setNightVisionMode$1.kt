package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * 夜视模式设置回调
 */
class `VideoSettingPresenter$setNightVisionMode$1` internal constructor(private val presenter: VideoSettingPresenter) : IResultCallback {
    /**
     * Logs the SDK error, stops the timeout task, then sends the view the generic setup_failed
     * string rather than the SDK code.
     */
    override fun onError(code: String?, error: String?) {
        val message = "onError: 设置夜视模式报错 $code $error"
        val point = Factory.makeJP(errorCallSite, this, null, "VideoSettingPresenter", message)
        // Order is read back by index in the closure: this, tag, message, join point. Changing it
        // breaks the casts in run.
        val closureState = arrayOf<Any>(this, "VideoSettingPresenter", message, point)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `VideoSettingPresenter$setNightVisionMode$1$AjcClosure1`(closureState).linkClosureAndJoinPoint(4096)
            )
        )
        presenter.stopTimeoutTask()
        // Skipped if iView is null. The timeout task has been stopped either way.
        presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
    }

    /**
     * Logs the send only. No timeout stop or view callback happens on success in this class.
     */
    override fun onSuccess() {
        val point = Factory.makeJP(infoCallSite, this, null, "VideoSettingPresenter", "设置红外夜视dp值发送成功")
        val closureState = arrayOf<Any>(this, "VideoSettingPresenter", "设置红外夜视dp值发送成功", point)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `VideoSettingPresenter$setNightVisionMode$1$AjcClosure3`(closureState).linkClosureAndJoinPoint(4096)
            )
        )
    }

    companion object {
        // Log.e / Log.i 调用点，交给 LogAspect 环绕
        private val errorCallSite: JoinPoint.StaticPart
        private val infoCallSite: JoinPoint.StaticPart

        init {
            val factory = Factory("VideoSettingPresenter.kt", `VideoSettingPresenter$setNightVisionMode$1`::class.java)
            errorCallSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                423
            )
            infoCallSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                429
            )
        }

        @JvmStatic
        internal fun e_aroundBody0(
            callback: `VideoSettingPresenter$setNightVisionMode$1`,
            tag: String,
            msg: String,
            point: JoinPoint
        ): Int = Log.e(tag, msg)

        @JvmStatic
        internal fun i_aroundBody2(
            callback: `VideoSettingPresenter$setNightVisionMode$1`,
            tag: String,
            msg: String,
            point: JoinPoint
        ): Int = Log.i(tag, msg)
    }
}
