/*
 * Handles the device SDK's result when the user's own device is removed for host
 * ChildOrRoomChooseActivity. Success, or an error containing "removed", calls
 * host.deleteDeviceFromLocalAndDravaFen. Other errors toast the error text and stop loading. Its
 * two Log.i calls go through LogAspect.logAround, via errorLogPart with closure 1 and
 * successLogPart with closure 3.
 */
package com.dravafen.baby.setting.child.select

import android.util.Log

import com.dravafen.baby.utils.ToastUtil
import com.calverex.smart.sdk.api.IResultCallback
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class UnBindDeviceInTuyaCallback2(private val host: ChildOrRoomChooseActivity) : IResultCallback {
    /**
     * Unlike UnBindDeviceInTuyaCallback1, only one Log.i is made here, and the removed and failure
     * branches add no log of their own.
     */
    override fun onError(code: String, error: String) {
        // Log.i goes through LogAspect.logAround
        val tag = host.TAG
        val msg = "onError: 删除自己的设备报错 $code:$error"
        val point = Factory.makeJP(errorLogPart, this, null, tag, msg)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                UnBindDeviceInTuyaCallback2AjcClosure1(arrayOf<Any>(this, tag, msg, point))
                    .linkClosureAndJoinPoint(4096)
            )
        )

        // Error text containing "removed" (case-sensitive) is treated like success and goes on to
        // the DravaFen unbind with loading still shown.
        if (error.contains("removed")) {
            host.deleteDeviceFromLocalAndDravaFen() //1.调用senseU 解绑接口
        } else {
            // In this branch the toast is shown before loading stops, the reverse of the order in
            // UnBindDeviceInTuyaCallback1.
            ToastUtil.showMsg(error)
            host.stopLoading()
        }
    }
    /**
     * Logs SUCCESS_MESSAGE, then starts the DravaFen unbind, whose observer stops the loading.
     */
    override fun onSuccess() {
        val tag = host.TAG
        val point = Factory.makeJP(successLogPart, this, null, tag, SUCCESS_MESSAGE)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                UnBindDeviceInTuyaCallback2AjcClosure3(arrayOf<Any>(this, tag, SUCCESS_MESSAGE, point))
                    .linkClosureAndJoinPoint(4096)
            )
        )
        //1.调用senseU 解绑接口
        host.deleteDeviceFromLocalAndDravaFen()
    }

    companion object {
        const val SUCCESS_MESSAGE = "onSuccess: tuya sdk自己的设备成功"

        /**
         * Both are built once in init and shared by every callback instance. Each describes
         * Log.i(String, String) returning int, with ChildOrRoomChooseActivity.kt as the source
         * file.
         */
        private val errorLogPart: JoinPoint.StaticPart
        private val successLogPart: JoinPoint.StaticPart

        init {
            val factory = Factory("ChildOrRoomChooseActivity.kt", UnBindDeviceInTuyaCallback2::class.java)
            errorLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                470
            )
            successLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                481
            )
        }

        /**
         * logInfoAround0 serves the onError log and logInfoAround2 the onSuccess log. Both only
         * call Log.i and ignore callback and point.
         */
        internal fun logInfoAround0(callback: UnBindDeviceInTuyaCallback2, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        internal fun logInfoAround2(callback: UnBindDeviceInTuyaCallback2, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
