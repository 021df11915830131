/*
 * Bridges a camera SDK operation callback to an RxJava emitter for one connect-and-preview attempt
 * on the controller's device. Each outcome logs a message under tag "CameraController": it builds
 * a join point from one of the companion's static parts and passes a closure to
 * LogAspect.logAround, which can run the matching i_aroundBody method that calls Log.i. Success
 * emits true and completes. An ordinary failure emits false and completes. Failure codes -23, -100
 * and -1350 instead refresh home detail and end the stream with DestroyException(0), so every path
 * terminates the emitter.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log

import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.utils.sp.SPUtils
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

import io.reactivex.ObservableEmitter

import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * 连接和预览回调
 */
class ConnectAndPreviewCallback internal constructor(
    private val controller: CameraController,
    private val emitter: ObservableEmitter<Boolean>
) : OperationDelegateCallBack {

    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        val successMsg = "${controller.devId} 连接成功 sessionId $sessionId requestId $requestId"
        // The join point records this callback and the tag and message arguments, so the aspect
        // sees the same values Log.i would get; the unboxed int result is discarded.
        val successPoint = Factory.makeJP(successLogPart, this, null, "CameraController", successMsg)
        // 日志调用交由 LogAspect 环绕处理
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                ConnectAndPreviewCallbackAjcClosure1(arrayOf(this, "CameraController", successMsg, successPoint))
                    .linkClosureAndJoinPoint(4096)
            )
        )
        // onNext comes before onComplete because an RxJava emitter ignores values sent after it
        // terminates.
        emitter.onNext(true)
        emitter.onComplete()
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        val failureMsg = "onFailure ${controller.devId} 连接失败 sessionId $sessionId requestId $requestId errCode $errCode"
        val failurePoint = Factory.makeJP(failureLogPart, this, null, "CameraController", failureMsg)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                ConnectAndPreviewCallbackAjcClosure3(arrayOf(this, "CameraController", failureMsg, failurePoint))
                    .linkClosureAndJoinPoint(4096)
            )
        )

        // 处理不可恢复的连接错误
        if (errCode == -23 || errCode == -100 || -1350 == errCode) {
            // The result of this refresh is not awaited, so the error below is emitted without
            // waiting for it. The refresh uses the home id read from SPUtils.
            DravafenGlobalViewModel.homeDetailViewModel()
                .getHomeDetailByFunction(SPUtils.getLong("TUYA_HOME_ID")).subscribe()

            val unrecoverableMsg = "onFailure: 连接错误，并且不可恢复，需要等待一段时间才能连接 $errCode"
            val unrecoverablePoint =
                Factory.makeJP(unrecoverableLogPart, this, null, "CameraController", unrecoverableMsg)
            // This second log goes through the same aspect path but uses the third static part and
            // closure 5.
            Conversions.intValue(
                LogAspect.aspectOf().logAround(
                    ConnectAndPreviewCallbackAjcClosure5(
                        arrayOf(this, "CameraController", unrecoverableMsg, unrecoverablePoint)
                    ).linkClosureAndJoinPoint(4096)
                )
            )
            // These codes end the stream through onError rather than false, so only an error
            // consumer sees them. ConnectErrorHandler in this package is one such consumer, since
            // it accepts any Throwable.
            emitter.onError(DestroyException(0))
        } else {
            // Any other code, for example errCode -5, reaches this branch, and the subscriber gets
            // false followed by completion.
            emitter.onNext(false)
            emitter.onComplete()
        }
    }

    companion object {
        private val successLogPart: JoinPoint.StaticPart
        private val failureLogPart: JoinPoint.StaticPart
        private val unrecoverableLogPart: JoinPoint.StaticPart

        /**
         * The static parts are built once when the class loads. Each describes the static
         * Log.i(String, String) call returning int and carries its own location value (706, 714 or
         * 717). The factory names "CameraController.kt", so all three parts report that file.
         */
        init {
            val factory = Factory("CameraController.kt", ConnectAndPreviewCallback::class.java)
            successLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"
                ), 706
            )
            failureLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"
                ), 714
            )
            unrecoverableLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"
                ), 717
            )
        }

        /**
         * These three bodies are identical. Closures 1, 3 and 5 run them when the aspect proceeds,
         * and only tag and msg are used.
         */
        @JvmStatic
        fun i_aroundBody0(callback: ConnectAndPreviewCallback?, tag: String, msg: String, point: JoinPoint?): Int =
            Log.i(tag, msg)

        @JvmStatic
        fun i_aroundBody2(callback: ConnectAndPreviewCallback?, tag: String, msg: String, point: JoinPoint?): Int =
            Log.i(tag, msg)

        @JvmStatic
        fun i_aroundBody4(callback: ConnectAndPreviewCallback?, tag: String, msg: String, point: JoinPoint?): Int =
            Log.i(tag, msg)
    }
}
