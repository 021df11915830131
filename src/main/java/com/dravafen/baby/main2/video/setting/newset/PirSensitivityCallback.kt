/*
 * Reports the device's answer to a PIR sensitivity write back to the presenter. On error it logs
 * the code and message, stops the presenter's timeout task and shows the view a localized
 * setup-failed message; on success it only logs. Both log calls pass through log(), which builds a
 * join point from one of the companion's static parts and hands a closure over it to LogAspect's
 * logAround. The e_aroundBody0 and i_aroundBody2 helpers are where Log.e and Log.i are finally
 * called.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.utils.AppContext
import com.calverex.smart.sdk.api.IResultCallback
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class PirSensitivityCallback(private val presenter:VideoSettingPresenter): IResultCallback {
    override fun onError(code: String?, error: String?) {
        log(logErrorPart, "onError: 设置pir报错 $code $error", ::`VideoSettingPresenter$setPirSensitivity$1$AjcClosure1`)
        presenter.stopTimeoutTask()
        // iView is nullable, so with no view attached the failure shows nothing, but the timeout
        // is still stopped.
        presenter.iView?.onVideoSettingFail(AppContext.getAppContext().getString(R.string.setup_failed))
    }
    override fun onSuccess() { log(logSuccessPart, "设置pir灵敏度dp值发送成功", ::`VideoSettingPresenter$setPirSensitivity$1$AjcClosure3`) }

    // Log.e / Log.i through LogAspect's around advice, with the closure of its call site.
    private fun log(part: JoinPoint.StaticPart, msg: String, closure: (Array<Any>) -> AroundClosure) {
        val point = Factory.makeJP(part, this, null, "VideoSettingPresenter", msg)
        // logAround hands back the advised call's result as an object, which Conversions.intValue
        // turns back into the Int from Log.e or Log.i; that Int is then dropped.
        Conversions.intValue(LogAspect.aspectOf().logAround(
            closure(arrayOf(this, "VideoSettingPresenter", msg, point)).linkClosureAndJoinPoint(4096)))
    }

    // The two log calls above, as the woven build ran them through its around closures.
    companion object {
        private val factory = Factory("VideoSettingPresenter.kt", PirSensitivityCallback::class.java)
        private val logErrorPart = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log",
            "java.lang.String:java.lang.String", "tag:msg", "", "int"), 0)
        private val logSuccessPart = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log",
            "java.lang.String:java.lang.String", "tag:msg", "", "int"), 0)

        @JvmStatic
        fun e_aroundBody0(callback: PirSensitivityCallback, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.e(tag, msg)
        @JvmStatic
        fun i_aroundBody2(callback: PirSensitivityCallback, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
    }
}
