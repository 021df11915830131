/*
 * Handles the device SDK's result when a shared device is removed for host
 * ChildOrRoomChooseActivity. Success, or an error whose text contains "removed", hands on to
 * host.deleteDeviceFromLocalAndDravaFen with loading still shown. Any other error stops loading
 * and toasts the raw error text. Every path logs through LogAspect.logAround, pairing one of four
 * static parts with closure classes 1, 3, 5 and 7, which call logInfoAround0, 2, 4 and 6.
 */
package com.dravafen.baby.setting.child.select

import android.util.Log

import com.dravafen.baby.utils.ToastUtil
import com.calverex.smart.sdk.api.IResultCallback
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * Callback for removing a shared device in the Tuya SDK. Success, or an error saying it is already
 * removed, continues to the DravaFen unbind.
 */
class UnBindDeviceInTuyaCallback1(private val host: ChildOrRoomChooseActivity) : IResultCallback {
    /**
     * onError always logs the code and error first. It then logs a second time, with either
     * REMOVED_MESSAGE or a failure line, so each error produces two Log.i calls.
     */
    override fun onError(code: String, error: String) {
        // Log.i goes through LogAspect.logAround
        val tag = host.TAG
        val msg = "onError: 涂鸦sdk删除分享的设备报错 $code:$error"
        val point = Factory.makeJP(errorLogPart, this, null, tag, msg)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                UnBindDeviceInTuyaCallback1AjcClosure1(arrayOf<Any>(this, tag, msg, point))
                    .linkClosureAndJoinPoint(4096)
            )
        )
        // The check is case-sensitive. An error of "device removed" takes this branch, while
        // "Removed" or "REMOVED" falls to the else branch and is handled as a failure.
        if (error.contains("removed")) {
            //已移除状态则走onSuccess
            val removedTag = host.TAG
            val removedPoint = Factory.makeJP(removedLogPart, this, null, removedTag, REMOVED_MESSAGE)
            Conversions.intValue(
                LogAspect.aspectOf().logAround(
                    UnBindDeviceInTuyaCallback1AjcClosure3(arrayOf<Any>(this, removedTag, REMOVED_MESSAGE, removedPoint))
                        .linkClosureAndJoinPoint(4096)
                )
            )
            // Loading is not stopped here. It stays visible while the DravaFen unbind runs and is
            // stopped by its observer.
            host.deleteDeviceFromLocalAndDravaFen()
        } else {
            //出现其他错误
            val failTag = host.TAG
            // The failure line carries the same code and error as msg and differs only in the
            // wording before them.
            val err = "onError: 涂鸦sdk删除分享的设备失败 $code:$error"
            val failPoint = Factory.makeJP(failLogPart, this, null, failTag, err)
            Conversions.intValue(
                LogAspect.aspectOf().logAround(
                    UnBindDeviceInTuyaCallback1AjcClosure5(arrayOf<Any>(this, failTag, err, failPoint))
                        .linkClosureAndJoinPoint(4096)
                )
            )
            // Only this branch stops loading. The toast shows the error text unchanged.
            host.stopLoading()
            ToastUtil.showMsg(error)
        }
    }
    /**
     * Logs SUCCESS_MESSAGE and then continues to the DravaFen unbind, the same next step as the
     * already-removed branch.
     */
    override fun onSuccess() {
        // Unlike onError, onSuccess logs only once before moving on.
        val tag = host.TAG
        val point = Factory.makeJP(successLogPart, this, null, tag, SUCCESS_MESSAGE)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                UnBindDeviceInTuyaCallback1AjcClosure7(arrayOf<Any>(this, tag, SUCCESS_MESSAGE, point))
                    .linkClosureAndJoinPoint(4096)
            )
        )
        //1.调用senseU 解绑接口
        host.deleteDeviceFromLocalAndDravaFen()
    }
    companion object {
        const val SUCCESS_MESSAGE = "onSuccess: tuya sdk 删除分享的设备成功"
        /**
         * REMOVED_MESSAGE is logged from the already-removed branch of onError, not from onSuccess.
         */
        const val REMOVED_MESSAGE = "onSuccess: tuya sdk 删除分享的设备成功（有报错）"

        /**
         * There is one static part per Log.i call site. errorLogPart, removedLogPart and
         * failLogPart serve onError, and successLogPart serves onSuccess. All four use the same
         * Log.i(String, String) signature.
         */
        private val errorLogPart: JoinPoint.StaticPart
        private val removedLogPart: JoinPoint.StaticPart
        private val failLogPart: JoinPoint.StaticPart
        private val successLogPart: JoinPoint.StaticPart

        init {
            // Every static part names ChildOrRoomChooseActivity.kt as the source file, while this
            // callback is the owning class.
            val factory = Factory("ChildOrRoomChooseActivity.kt", UnBindDeviceInTuyaCallback1::class.java)
            errorLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                451
            )
            removedLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                453
            )
            failLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                456
            )
            successLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                463
            )
        }

        /**
         * logInfoAround0 through logInfoAround6 each just call Log.i. They are reached from
         * closures 1, 3, 5 and 7 for the error, removed, failure and success logs, and callback
         * and point are not read.
         */
        internal fun logInfoAround0(callback: UnBindDeviceInTuyaCallback1, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        internal fun logInfoAround2(callback: UnBindDeviceInTuyaCallback1, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        internal fun logInfoAround4(callback: UnBindDeviceInTuyaCallback1, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        internal fun logInfoAround6(callback: UnBindDeviceInTuyaCallback1, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
