/*
 * Handles a permission request tied to one DialogQueue node: success logs through LogAspect's
 * around advice and then ends the node, and failure runs the interface default before ending it.
 * Either way the node's callback is ended. The companion holds the static join point for the Log.i
 * call and the body the advice finally runs.
 */
package com.dravafen.baby.newhome

import android.util.Log

import com.dravafen.baby.permission.PermissionManager
import com.dravafen.baby.utils.DialogQueue
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * 权限申请接口重写
 */
class NewHomeActivityPermissionCallback(private val activity: NewHomeActivity, private val node: DialogQueue.Node) :
    PermissionManager.PermissionCallback {

    /**
     * logCallPart is built once for the class and shared by every onSuccess call.
     */
    companion object {
        // Static join point for the Log.i call routed through LogAspect
        private val logCallPart: JoinPoint.StaticPart =
            Factory("NewHomeActivity.kt", NewHomeActivityPermissionCallback::class.java).let { factory ->
                factory.makeSJP(
                    "method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                    254
                )
            }

        /**
         * Body the closure runs when the advice proceeds; only tag and msg reach Log.i.
         */
        @JvmStatic
        fun i_aroundBody0(callback: NewHomeActivityPermissionCallback, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)
    }

    /**
     * 通知权限获取回调
     * 权限已打开
     */
    override fun onSuccess() {
        val tag = activity.TAG
        val msg = "onSuccess: 通知权限获取成功"
        // Runtime join point: this callback as this, a null target because Log.i is static, and
        // tag and msg as the arguments.
        val point = Factory.makeJP(logCallPart, this, null, tag, msg)
        // The closure state must follow this order: callback, tag, msg, point. The advice's Object
        // result is unboxed to int and then discarded.
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                NewHomeActivityPermissionCallbackAjcClosure1(arrayOf(this, tag, msg, point)).linkClosureAndJoinPoint(4096)
            )
        )
        // Runs only after logging, so the node ends after the log line.
        activity.dialogQueue?.let {
            it.getCallback(node.key)?.onEnd()
        }
    }

    /**
     * 打开权限失败
     */
    override fun onFail(doNotAskAgain: Boolean) {
        // The inherited handling runs first, and the node ends whatever the value of
        // doNotAskAgain.
        super.onFail(doNotAskAgain)
        activity.dialogQueue?.let {
            it.getCallback(node.key)?.onEnd()
        }
    }
}
