/*
 * Handles the outcome of an unbind request for host ChildOrRoomChooseActivity. On success it logs,
 * stops loading, posts RefreshDeviceListEvent, shows a toast and calls deleteLocalCache, then
 * opens NewHomeActivity half a second later. On failure it logs, stops loading and toasts the
 * exception's displayMessage. Each Log.i goes through LogAspect.logAround, using a companion
 * static part and an AroundClosure subclass whose run calls the matching logInfoAround function.
 */
package com.dravafen.baby.setting.child.select

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.R
import com.dravafen.baby.event.RefreshDeviceListEvent
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.exception.ApiException
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus

/**
 * Result handler for the DravaFen unbind request. Every step reports back to the host activity,
 * which also supplies the log tag.
 */
class UnBindDeviceInDravaFenObserver(private val host: ChildOrRoomChooseActivity) :
    UISafeBaseObserver<Boolean, LifecycleOwner>(host) {

    /**
     * The Boolean payload is never read, so a null or false result still takes this full success
     * path.
     */
    override fun onSuccess(aBoolean: Boolean?) {
        // Log.i goes through LogAspect.logAround
        val tag = host.TAG
        // The join point carries the tag and SUCCESS_MESSAGE as the Log.i arguments. successLogPart
        // describes that call site.
        val point = Factory.makeJP(successLogPart, this, null, tag, SUCCESS_MESSAGE)
        // Conversions.intValue unboxes the advice result back to Log.i's int, and that int is then
        // discarded.
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                UnBindDeviceInDravaFenObserverAjcClosure1(arrayOf<Any>(this, tag, SUCCESS_MESSAGE, point))
                    .linkClosureAndJoinPoint(4096)
            )
        )
        host.stopLoading()
        //1.通知列表刷新
        EventBus.getDefault().post(RefreshDeviceListEvent())
        ToastUtil.showMsg(host.getString(R.string.deleted_successfully))
        // deleteLocalCache runs before navigation is scheduled, so the local data is removed
        // before NewHomeActivity starts.
        host.deleteLocalCache()
        //3.跳转到新home页
        val context: Context = host
        // The runnable goes to the main looper 500 ms later, whatever thread onSuccess ran on. It
        // keeps a reference to the host activity until it runs.
        Handler(Looper.getMainLooper()).postDelayed({
            NewHomeActivity.start(context) //goto 新home页
        }, 500)
    }

    override fun onFail(e: ApiException?) {
        val tag = host.TAG
        val point = Factory.makeJP(failLogPart, this, null, tag, FAIL_MESSAGE)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                UnBindDeviceInDravaFenObserverAjcClosure3(arrayOf<Any>(this, tag, FAIL_MESSAGE, point))
                    .linkClosureAndJoinPoint(4096)
            )
        )
        host.stopLoading()
        // If e is null, null is passed to ToastUtil.showMsg.
        ToastUtil.showMsg(e?.displayMessage)
    }

    companion object {
        const val SUCCESS_MESSAGE =  "从senseU系统删除设备成功"
        const val FAIL_MESSAGE =  "从senseU系统删除设备失败"

        /**
         * Both static parts are built once in the companion init and reused by every onSuccess and
         * onFail call. Each describes a call to Log.i(String, String) returning int.
         */
        private val successLogPart: JoinPoint.StaticPart
        private val failLogPart: JoinPoint.StaticPart

        init {
            val factory = Factory("ChildOrRoomChooseActivity.kt", UnBindDeviceInDravaFenObserver::class.java)
            successLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                495
            )
            failLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                506
            )
        }

        /**
         * Called from UnBindDeviceInDravaFenObserverAjcClosure1.run for the success message.
         * observer and point are not read, and the result is Log.i's own int.
         */
        internal fun logInfoAround0(observer: UnBindDeviceInDravaFenObserver, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        /**
         * Same as logInfoAround0, but called from UnBindDeviceInDravaFenObserverAjcClosure3.run
         * for the failure message.
         */
        internal fun logInfoAround2(observer: UnBindDeviceInDravaFenObserver, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
