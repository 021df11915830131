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
 * 移动侦测灵敏度设置回调
 */
class `VideoSettingPresenter$setMotionSensitivity$1` internal constructor(private val presenter: VideoSettingPresenter) : IResultCallback {
    /**
     * Logs the error, stops the timeout task, then reports setup_failed to the view. Null code or
     * error values are printed as "null".
     */
    override fun onError(code: String?, error: String?) {
        val message = "onError: 设置移动侦测灵敏度报错 $code $error"
        val point = Factory.makeJP(errorCallSite, this, null, "VideoSettingPresenter", message)
        // Must stay in the order the closure casts: callback, tag, message, join point. Otherwise
        // run fails with ClassCastException.
        val closureState = arrayOf<Any>(this, "VideoSettingPresenter", message, point)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `VideoSettingPresenter$setMotionSensitivity$1$AjcClosure1`(closureState).linkClosureAndJoinPoint(4096)
            )
        )
        presenter.stopTimeoutTask()
        // Silently skipped when no view is attached. Stopping the timeout above happens
        // regardless.
        presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
    }

    override fun onSuccess() {
        val point = Factory.makeJP(infoCallSite, this, null, "VideoSettingPresenter", "设置移动侦测灵敏度dp值发送成功")
        val closureState = arrayOf<Any>(this, "VideoSettingPresenter", "设置移动侦测灵敏度dp值发送成功", point)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `VideoSettingPresenter$setMotionSensitivity$1$AjcClosure3`(closureState).linkClosureAndJoinPoint(4096)
            )
        )
    }

    companion object {
        // Log.e / Log.i 调用点，交给 LogAspect 环绕
        private val errorCallSite: JoinPoint.StaticPart
        private val infoCallSite: JoinPoint.StaticPart

        /**
         * Built once on class load and shared by all instances. The signatures describe Log.e and
         * Log.i taking (String, String) and returning int.
         */
        init {
            val factory = Factory("VideoSettingPresenter.kt", `VideoSettingPresenter$setMotionSensitivity$1`::class.java)
            errorCallSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                389
            )
            infoCallSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                395
            )
        }

        @JvmStatic
        internal fun e_aroundBody0(
            callback: `VideoSettingPresenter$setMotionSensitivity$1`,
            tag: String,
            msg: String,
            point: JoinPoint
        ): Int = Log.e(tag, msg)

        @JvmStatic
        internal fun i_aroundBody2(
            callback: `VideoSettingPresenter$setMotionSensitivity$1`,
            tag: String,
            msg: String,
            point: JoinPoint
        ): Int = Log.i(tag, msg)
    }
}
