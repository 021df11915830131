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
 * 设备音量设置回调
 */
class `VideoSettingPresenter$setDeviceVolume$1` internal constructor(private val presenter: VideoSettingPresenter) : IResultCallback {
    /**
     * Logs the SDK failure, stops the timeout task, then gives the view only the generic
     * setup_failed text. The code and error reach just the log.
     */
    override fun onError(code: String?, error: String?) {
        val message = "onError: 设置设备音量报错 $code $error"
        val point = Factory.makeJP(errorCallSite, this, null, "VideoSettingPresenter", message)
        // Element order is fixed by the closure's casts: this, tag, message, join point.
        // Reordering makes run throw ClassCastException.
        val closureState = arrayOf<Any>(this, "VideoSettingPresenter", message, point)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `VideoSettingPresenter$setDeviceVolume$1$AjcClosure1`(closureState).linkClosureAndJoinPoint(4096)
            )
        )
        presenter.stopTimeoutTask()
        // No view update if iView is null. The timeout task is still stopped first.
        presenter.iView?.onVideoSettingFail(AppContext.appContext.getString(R.string.setup_failed))
    }

    /**
     * Success only logs that the dp value was sent. The timeout task keeps running and the view is
     * not told here.
     */
    override fun onSuccess() {
        val point = Factory.makeJP(infoCallSite, this, null, "VideoSettingPresenter", "设备设备音量dp值发送成功")
        val closureState = arrayOf<Any>(this, "VideoSettingPresenter", "设备设备音量dp值发送成功", point)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `VideoSettingPresenter$setDeviceVolume$1$AjcClosure3`(closureState).linkClosureAndJoinPoint(4096)
            )
        )
    }

    companion object {
        // Log.e / Log.i 调用点，交给 LogAspect 环绕
        private val errorCallSite: JoinPoint.StaticPart
        private val infoCallSite: JoinPoint.StaticPart

        init {
            val factory = Factory("VideoSettingPresenter.kt", `VideoSettingPresenter$setDeviceVolume$1`::class.java)
            errorCallSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                457
            )
            infoCallSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                463
            )
        }

        @JvmStatic
        internal fun e_aroundBody0(
            callback: `VideoSettingPresenter$setDeviceVolume$1`,
            tag: String,
            msg: String,
            point: JoinPoint
        ): Int = Log.e(tag, msg)

        @JvmStatic
        internal fun i_aroundBody2(
            callback: `VideoSettingPresenter$setDeviceVolume$1`,
            tag: String,
            msg: String,
            point: JoinPoint
        ): Int = Log.i(tag, msg)
    }
}
