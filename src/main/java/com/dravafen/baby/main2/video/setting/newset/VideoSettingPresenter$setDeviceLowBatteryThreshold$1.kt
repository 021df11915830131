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
 * 低电量报警阈值结果回调
 */
class `VideoSettingPresenter$setDeviceLowBatteryThreshold$1` internal constructor(private val presenter: VideoSettingPresenter) : IResultCallback {
    /**
     * Logs the SDK failure, stops the presenter's timeout task, then shows the view the generic
     * setup_failed text. A null code or error prints as "null".
     */
    override fun onError(code: String?, error: String?) {
        val message = "onError: 设置低电量报警阈值报错 $code $error"
        val point = Factory.makeJP(errorCallSite, this, null, "VideoSettingPresenter", message)
        // Order must match the closure's casts: state[0] this, [1] tag, [2] message, [3] join
        // point. Any shift throws ClassCastException in run.
        val closureState = arrayOf<Any>(this, "VideoSettingPresenter", message, point)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `VideoSettingPresenter$setDeviceLowBatteryThreshold$1$AjcClosure1`(closureState).linkClosureAndJoinPoint(4096)
            )
        )
        presenter.stopTimeoutTask()
        // Skipped when iView is null, but the timeout task has already been stopped by then.
        presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
    }

    /**
     * Only logs that the dp value was sent. This callback neither stops the timeout task nor
     * updates the view.
     */
    override fun onSuccess() {
        val point = Factory.makeJP(infoCallSite, this, null, "VideoSettingPresenter", "设置低电量报警阈值dp值发送成功")
        val closureState = arrayOf<Any>(this, "VideoSettingPresenter", "设置低电量报警阈值dp值发送成功", point)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `VideoSettingPresenter$setDeviceLowBatteryThreshold$1$AjcClosure3`(closureState).linkClosureAndJoinPoint(4096)
            )
        )
    }

    companion object {
        // Log.e / Log.i 调用点，交给 LogAspect 环绕
        private val errorCallSite: JoinPoint.StaticPart
        private val infoCallSite: JoinPoint.StaticPart

        init {
            val factory = Factory("VideoSettingPresenter.kt", `VideoSettingPresenter$setDeviceLowBatteryThreshold$1`::class.java)
            errorCallSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                474
            )
            infoCallSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                480
            )
        }

        @JvmStatic
        internal fun e_aroundBody0(
            callback: `VideoSettingPresenter$setDeviceLowBatteryThreshold$1`,
            tag: String,
            msg: String,
            point: JoinPoint
        ): Int = Log.e(tag, msg)

        @JvmStatic
        internal fun i_aroundBody2(
            callback: `VideoSettingPresenter$setDeviceLowBatteryThreshold$1`,
            tag: String,
            msg: String,
            point: JoinPoint
        ): Int = Log.i(tag, msg)
    }
}
