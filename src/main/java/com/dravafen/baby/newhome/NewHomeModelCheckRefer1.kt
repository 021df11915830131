/*
 * Handles the refer-check response for the home view. On success it shows the refer dialog and/or
 * the rate dialog depending on two flags in the data. On failure it logs the error through
 * LogAspect.logAround, handing it a closure and a join point built from the static part the
 * companion prepares at class load. When the aspect proceeds, the closure calls e_aroundBody0,
 * which makes the real Log.e call.
 */
package com.dravafen.baby.newhome

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.appsetting.refer.CheckReferResultBean
import com.dravafen.net.exception.ApiException
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * The view is cast to LifecycleOwner, so a null view or one that is not a LifecycleOwner throws at
 * construction.
 */
class `NewHomeModel$checkRefer$1` internal constructor(private val model: NewHomeModel, view: INewHomeView?) :
    UISafeBaseObserver<CheckReferResultBean, LifecycleOwner>
        (view as LifecycleOwner) {
    override fun onSuccess(bean: CheckReferResultBean?) {
        // A null bean, data or flag counts as 0. For example, a flag of 1 shows the dialog and 0
        // does not. The two checks are independent, so both dialogs can be requested.
        if(bean?.data?.can_recommend_review?.toInt()?:0 > 0){
            model.iView?.onShowReferDialog()
        }
        if(bean?.data?.can_app_review?.toInt()?:0>0){
            model.iView?.onShowRateDialog()
        }
    }

    override fun onFail(e: ApiException?) {
        // The tag is read from the model, and the exception is passed as the Throwable argument of
        // Log.e.
        val tag = model.TAG
        val tr: Throwable? = e
        // Log.e 调用交由 LogAspect 环绕处理
        val point = Factory.makeJP(logCallPart, this, null, arrayOf<Any?>(tag, "onFail: 检测索评报错", tr))
        // The slot order must match NewHomeModel$checkRefer$1$AjcClosure1.run: observer, tag,
        // message, throwable, join point.
        // The advice returns a boxed int, which is unboxed here and then discarded.
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `NewHomeModel$checkRefer$1$AjcClosure1`(arrayOf<Any?>(this, tag, "onFail: 检测索评报错", tr, point)).linkClosureAndJoinPoint(4096)
            )
        )
    }

    companion object {
        private val logCallPart: JoinPoint.StaticPart

        init {
            // Created once per class in the companion init, so every onFail shares the same static
            // part.
            val factory = Factory("NewHomeModel.kt", `NewHomeModel$checkRefer$1`::class.java)
            logCallPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "e", "android.util.Log",
                    "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"
                ),
                118
            )
        }

        /**
         * Makes the actual Log.e call and returns its int result.
         */
        @JvmStatic
        internal fun e_aroundBody0(
            observer: `NewHomeModel$checkRefer$1`?,
            tag: String?,
            msg: String?,
            tr: Throwable?,
            point: JoinPoint?
        ): Int {
            return Log.e(tag, msg, tr)
        }
    }
}
