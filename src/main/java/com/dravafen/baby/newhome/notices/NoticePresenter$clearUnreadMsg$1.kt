/*
 * Reacts to the clear-unread-messages response for NoticePresenter by logging success at info
 * level and failure at error level under the presenter's TAG. Neither callback calls Log itself;
 * each packs itself, the tag, the message (plus the exception on failure) and a join point into a
 * closure and passes it to LogAspect.logAround. The companion's static parts describe the Log.i
 * and Log.e calls, and logInfoBody and logErrorBody are what the closures finally run.
 */
package com.dravafen.baby.newhome.notices

import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * baseView must be a non-null LifecycleOwner, since the cast to LifecycleOwner throws otherwise.
 */
class `NoticePresenter$clearUnreadMsg$1`(private val presenter: NoticePresenter, baseView: INoticeView?) : UISafeBaseObserver<BaseResponse, LifecycleOwner>(baseView as LifecycleOwner) {
    // The Log calls are routed through LogAspect.logAround via the woven closures
    override fun onSuccess(response: BaseResponse) {
        val tag: String = this.presenter.TAG
        val msg: String = "蓝牙Baby清除未读消息成功"
        // The closure array order (observer, tag, msg, join point) must match the casts in
        // AjcClosure1; the unboxed Int from logAround is dropped.
        Conversions.intValue(LogAspect.aspectOf().logAround(`NoticePresenter$clearUnreadMsg$1$AjcClosure1`(arrayOf<Any>(this, tag, msg, Factory.makeJP(logInfoPoint, this, null, tag, msg))).linkClosureAndJoinPoint(4096)))
    }

    override fun onFail(apiException: ApiException) {
        val tag: String = this.presenter.TAG
        val msg: String = "蓝牙Baby清除未读消息失败"
        // The join point gets its three arguments as one array, while the closure holds them as
        // separate slots matching the casts in AjcClosure3.
        Conversions.intValue(LogAspect.aspectOf().logAround(`NoticePresenter$clearUnreadMsg$1$AjcClosure3`(arrayOf<Any>(this, tag, msg, apiException, Factory.makeJP(logErrorPoint, this, null, arrayOf<Any>(tag, msg, apiException)))).linkClosureAndJoinPoint(4096)))
    }

    companion object {
        private val logInfoPoint: JoinPoint.StaticPart
        private val logErrorPoint: JoinPoint.StaticPart

        /**
         * Runs once on class load, so both static parts exist before either callback builds a join
         * point from them.
         */
        init {
            val factory: Factory = Factory("NoticePresenter.kt", `NoticePresenter$clearUnreadMsg$1`::class.java)
            logInfoPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 494)
            logErrorPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 498)
        }

        @JvmStatic
        fun logInfoBody(observer: `NoticePresenter$clearUnreadMsg$1`, tag: String, msg: String, joinPoint: JoinPoint): Int {
            // Only this line writes the success log; the closure reaches it after
            // LogAspect.logAround lets the call proceed.
            return Log.i(tag, msg)
        }

        @JvmStatic
        fun logErrorBody(observer: `NoticePresenter$clearUnreadMsg$1`, tag: String, msg: String, tr: Throwable, joinPoint: JoinPoint): Int {
            // Passing the ApiException as tr lets Log.e record its stack trace with the failure
            // message.
            return Log.e(tag, msg, tr)
        }
    }
}
