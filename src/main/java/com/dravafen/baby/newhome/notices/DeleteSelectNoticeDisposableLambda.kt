/*
 * Handles a Throwable from a notice delete by logging it at error level through LogAspect,
 * toasting the message when it is an ApiException, dismissing the view's loading state and asking
 * the presenter to refresh the list. The companion builds the Log.e static join-point part once,
 * when the class loads. e_aroundBody0 is the plain Log.e body that the aspect reaches when it
 * proceeds; its int result is unwrapped and discarded by invoke.
 */
package com.dravafen.baby.newhome.notices

import android.util.Log
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.exception.ApiException
import com.quaderix.aop.LogAspect
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class DeleteSelectNoticeDisposableLambda(private val presenter: NoticePresenter) :
    Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        val tag = presenter.TAG
        val msg = "删除失败,刷新列表(防止有的刷新成功了有的失败了)"
        // The argument array carries tag, message and throwable in Log.e's own parameter order, so
        // the join point reports the call's real arguments.
        val point = Factory.makeJP(logCallSite, this, null, arrayOf<Any?>(tag, msg, e))
        // Closure state order matches e_aroundBody0's parameters: owner, tag, msg, throwable, join
        // point.
        // Log.e is routed through LogAspect.logAround
        Conversions.intValue(
            LogAspect.aspectOf().logAround(`NoticePresenter$deleteSelectNotice$disposable$2$AjcClosure1`(arrayOf<Any?>(this, tag, msg, e, point)).linkClosureAndJoinPoint(4096))
        )
        // Only an ApiException gets a toast, built from its displayMessage; any other error skips
        // the toast, but loading is still dismissed and the list is still refreshed.
        if (e is ApiException) {
            ToastUtil.showError(e.displayMessage)
        }
        presenter.iNoticeView?.onDismissLoading()
        presenter.refreshData(true, false)
    }

    companion object {
        private val logCallSite: JoinPoint.StaticPart

        init {
            val factory = Factory("NoticePresenter.kt", DeleteSelectNoticeDisposableLambda::class.java)
            logCallSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "e", "android.util.Log",
                    "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"
                ), 954
            )
        }

        @JvmStatic
        fun e_aroundBody0(
            lambda: DeleteSelectNoticeDisposableLambda,
            tag: String,
            msg: String,
            tr: Throwable?,
            point: JoinPoint
        ): Int = Log.e(tag, msg, tr)
    }
}
