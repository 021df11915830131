/*
 * Receives the Boolean result of a home-page data reload through a UISafeBaseObserver tied to the
 * fragment. Both success and failure end by hiding the swipe-refresh indicator. On failure, the
 * ApiException is first logged at error level. The join point carries the tag, message and
 * exception, and NewHomeScrollFragmentReloadDataClosure holds those plus the observer, so
 * LogAspect's logAround can reach logError, which calls Log.e.
 */
package com.dravafen.baby.newhome

import android.util.Log
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.net.exception.ApiException
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class NewHomeScrollFragmentReloadDataObserver(private val owner: NewHomeScrollFragment) :
    UISafeBaseObserver<Boolean, NewHomeScrollFragment>(owner) {
    override fun onSuccess(t: Boolean) {
        owner.binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onFail(e: ApiException) {
        val tag = owner.TAG
        val msg = "onFail: 首页请求刷新数据报错"
        // 日志经由LogAspect切面输出
        val point = Factory.makeJP(failLogStaticPart, this, null, arrayOf<Any?>(tag, msg, e))
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                NewHomeScrollFragmentReloadDataClosure(arrayOf<Any?>(this, tag, msg, e, point))
                    .linkClosureAndJoinPoint(4096)
            )
        )

        // Runs after the logging step, so the refresh indicator is cleared on failure just as on
        // success.
        owner.binding.swipeRefreshLayout.isRefreshing = false
    }

    companion object {
        private val failLogStaticPart: JoinPoint.StaticPart =
            Factory("NewHomeScrollFragment.kt", NewHomeScrollFragmentReloadDataObserver::class.java).let { factory ->
                factory.makeSJP(
                    "method-call",
                    factory.makeMethodSig(
                        "9", "e", "android.util.Log",
                        "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"
                    ), 889
                )
            }

        /**
         * Reached from NewHomeScrollFragmentReloadDataClosure.run and returns the int result of
         * Log.e.
         */
        @JvmStatic
        fun logError(
            self: NewHomeScrollFragmentReloadDataObserver,
            tag: String,
            msg: String,
            e: Throwable,
            point: JoinPoint
        ): Int {
            return Log.e(tag, msg, e)
        }
    }
}
