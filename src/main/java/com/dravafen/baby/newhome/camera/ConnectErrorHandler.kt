/*
 * Handles any Throwable from a connect-and-preview stream. It logs through LogAspect in the same
 * way as the connect callback, then clears the controller's connection flags, destroys the camera
 * and reports a preview failure to processProxy. The error itself is never inspected, so every
 * Throwable is handled the same way whatever its cause.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log

import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * 连接错误处理器
 */
internal class ConnectErrorHandler(
    private val controller: CameraController
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        val msg = "connectAndPreview: ${controller.devId} -23 -100 等不可恢复的错误，直接显示连接失败"
        val point = Factory.makeJP(errorLogPart, this, null, "CameraController", msg)
        // 日志调用交由 LogAspect 环绕处理
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                ConnectErrorHandlerAjcClosure1(arrayOf(this, "CameraController", msg, point))
                    .linkClosureAndJoinPoint(4096)
            )
        )
        // All three flags are reset whichever stage failed, so later checks of them see no connect
        // or preview in progress.
        controller.isConnecting = false
        controller.isStartingPreview = false
        controller.isPreviewSuccess = false
        controller.destroyCamera()
        // The failure is reported only after the camera has been destroyed.
        controller.processProxy.onPreviewFailure()
    }

    companion object {
        private val errorLogPart: JoinPoint.StaticPart

        init {
            val factory = Factory("CameraController.kt", ConnectErrorHandler::class.java)
            errorLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"
                ), 740
            )
        }

        /**
         * The closure runs this body. The handler and join point arguments are unused.
         */
        @JvmStatic
        fun i_aroundBody0(handler: ConnectErrorHandler?, tag: String, msg: String, point: JoinPoint?): Int =
            Log.i(tag, msg)
    }
}
