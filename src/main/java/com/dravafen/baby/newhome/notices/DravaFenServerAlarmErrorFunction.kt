/*
 * Fallback for a failed server alarm fetch. It sets the presenter's loadServerFailure flag, logs
 * the throwable's message through LogAspect, and returns an empty BabyNoticeAlarmBean in place of
 * the error. The companion prepares the Log.i static part once, and i_aroundBody0 is the body the
 * closure calls.
 */
package com.dravafen.baby.newhome.notices

import android.util.Log
import com.dravafen.baby.newhome.notices.bean.BabyNoticeAlarmBean
import com.quaderix.aop.LogAspect
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class DravaFenServerAlarmErrorFunction(private val presenter: NoticePresenter) :
    Lambda<BabyNoticeAlarmBean?>(1), Function1<Throwable, BabyNoticeAlarmBean?> {
    override fun invoke(throwable: Throwable): BabyNoticeAlarmBean {
        // The flag is the only trace of the failure left on the presenter, because the value
        // returned below looks like a normal reply.
        presenter.loadServerFailure = true
        val tag = presenter.TAG
        // A throwable with no message appends the text "null" through string concatenation.
        val msg = "step -> 3:获取服务器数据 报错 " + throwable.message
        val point = Factory.makeJP(logCallSite, this, null, tag, msg)
        // Log.i is routed through LogAspect.logAround
        Conversions.intValue(
            LogAspect.aspectOf().logAround(DravaFenServerAlarmErrorFunctionAjcClosure1(arrayOf<Any>(this, tag, msg, point)).linkClosureAndJoinPoint(4096))
        )
        // Code 200 and a fresh empty mutable data list make this look like a successful reply with
        // no alarms, and the list can still be appended to later.
        return BabyNoticeAlarmBean(code = 200, data = mutableListOf(), msg = "")
    }

    companion object {
        private val logCallSite: JoinPoint.StaticPart

        init {
            val factory = Factory("NoticePresenter.kt", DravaFenServerAlarmErrorFunction::class.java)
            logCallSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"
                ), 421
            )
        }

        @JvmStatic
        fun i_aroundBody0(lambda: DravaFenServerAlarmErrorFunction, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)
    }
}
