/*
 * Final consumer of the merged notification list. It logs the refresh step through LogAspect, then
 * hands the list to presenter.onlyUpdateUI with false as the second argument. The companion
 * creates the Log.i static part once, when the class loads.
 */
package com.dravafen.baby.newhome.notices

import android.util.Log
import com.dravafen.baby.db.entity.NotificationInfoEntry
import com.quaderix.aop.LogAspect
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class FetchAllDataFunction3(private val presenter: NoticePresenter) :
    Lambda<Unit>(1), Function1<MutableList<NotificationInfoEntry>, Unit> {
    override fun invoke(data: MutableList<NotificationInfoEntry>) {
        val tag = presenter.TAG
        // Adding the thread name records which thread delivered the list just before it is handed
        // to onlyUpdateUI.
        val msg = "step -> 5:刷新列表 " + Thread.currentThread().name
        val point = Factory.makeJP(logCallSite, this, null, tag, msg)
        // Log.i is routed through LogAspect.logAround
        Conversions.intValue(LogAspect.aspectOf().logAround(FetchAllDataFunction3AjcClosure1(arrayOf<Any>(this, tag, msg, point)).linkClosureAndJoinPoint(4096)))
        presenter.onlyUpdateUI(data, false)
    }

    companion object {
        private val logCallSite: JoinPoint.StaticPart

        init {
            val factory = Factory("NoticePresenter.kt", FetchAllDataFunction3::class.java)
            logCallSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"
                ), 396
            )
        }

        @JvmStatic
        fun i_aroundBody0(lambda: FetchAllDataFunction3, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)
    }
}
