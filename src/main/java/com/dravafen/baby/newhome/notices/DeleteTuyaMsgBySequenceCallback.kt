/*
 * Turns a boolean-result delete callback into RxJava emissions on the ObservableEmitter it is
 * given. On success it logs through LogAspect, deletes the matching notification records with
 * NotificationService, then emits true and completes. On error it logs the error text and ends the
 * stream with an Error. Each Log.i call has its own static part in the companion, and a separate
 * closure class routes each one to i_aroundBody0 or i_aroundBody2.
 */
package com.dravafen.baby.newhome.notices

import android.util.Log
import com.dravafen.baby.db.service.NotificationService
import com.calverex.smart.android.user.api.IBooleanCallback
import com.quaderix.aop.LogAspect
import io.reactivex.ObservableEmitter
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class DeleteTuyaMsgBySequenceCallback internal constructor(
    private val presenter: NoticePresenter,
    private val sub: MutableList<String?>,
    private val emitter: ObservableEmitter<Boolean>
) : IBooleanCallback {
    override fun onSuccess() {
        val tag = presenter.TAG
        val point = Factory.makeJP(successLogSite, this, null, tag, "删除涂鸦报警消息成功")
        // Closure state order must match i_aroundBody0's parameters: callback, tag, msg, join
        // point.
        // Log.i is routed through LogAspect.logAround
        Conversions.intValue(
            LogAspect.aspectOf().logAround(DeleteTuyaMsgBySequenceCallbackAjcClosure1(arrayOf<Any>(this, tag, "删除涂鸦报警消息成功", point)).linkClosureAndJoinPoint(4096))
        )
        // Local rows are removed only after the remote side reports success, so a failed call
        // leaves the database untouched; sub is passed on as given, nulls included.
        NotificationService.deleteNotificationInfos(sub)
        // onNext has to come before onComplete, because the emitter drops any value sent after
        // completion.
        emitter.onNext(true)
        emitter.onComplete()
    }

    override fun onError(code: String?, error: String?) {
        val tag = presenter.TAG
        val msg = "删除涂鸦报警消息失败:$error"
        val point = Factory.makeJP(errorLogSite, this, null, tag, msg)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(DeleteTuyaMsgBySequenceCallbackAjcClosure3(arrayOf<Any>(this, tag, msg, point)).linkClosureAndJoinPoint(4096))
        )
        // A null error becomes the message "null", since toString on a null String? returns that
        // text; no value is emitted on this path.
        emitter.onError(Error(error.toString()))
    }

    companion object {
        private val successLogSite: JoinPoint.StaticPart
        private val errorLogSite: JoinPoint.StaticPart

        init {
            val factory = Factory("NoticePresenter.kt", DeleteTuyaMsgBySequenceCallback::class.java)
            successLogSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"
                ), 872
            )
            errorLogSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"
                ), 880
            )
        }

        @JvmStatic
        fun i_aroundBody0(callback: DeleteTuyaMsgBySequenceCallback, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)

        @JvmStatic
        fun i_aroundBody2(callback: DeleteTuyaMsgBySequenceCallback, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)
    }
}
