/*
 * Receives the result of a stop-preview request for a CameraController, logs it, and clears the
 * controller's isStoppingPreview flag. Both outcomes build a message with the device id and create
 * a join point from a static call-site part. LogAspect's around advice then runs a closure that
 * ends in logInfoSuccess or logInfoFailure. The companion builds both static parts once, when the
 * class loads.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class StopPreviewCallback(
    private val controller: CameraController,
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        val message = "${controller.devId} 停止预览成功"
        // The Log call is routed through LogAspect
        val joinPoint = Factory.makeJP(successLogSite, this, null, "CameraController", message)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                StopPreviewSuccessLogClosure(arrayOf<Any?>(this, "CameraController", message, joinPoint))
                    .linkClosureAndJoinPoint(4096),
            ),
        )
        // The flag is cleared only after logging returns, so it stays true while the log line is
        // written.
        controller.isStoppingPreview = false
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        // Unlike the success message, this one carries sessionId, requestId and errCode.
        val message =
            "${controller.devId} 停止预览失败 sessionId $sessionId requestId $requestId errCode $errCode"
        val joinPoint = Factory.makeJP(failureLogSite, this, null, "CameraController", message)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                StopPreviewFailureLogClosure(arrayOf<Any?>(this, "CameraController", message, joinPoint))
                    .linkClosureAndJoinPoint(4096),
            ),
        )
        // Failure clears the flag too, so a failed stop does not leave isStoppingPreview set to
        // true.
        controller.isStoppingPreview = false
    }

    companion object {
        private val successLogSite: JoinPoint.StaticPart
        private val failureLogSite: JoinPoint.StaticPart

        /**
         * makeJP in both callbacks reads these parts, so they must be assigned here before the
         * first result arrives.
         */
        init {
            val factory = Factory("CameraController.kt", StopPreviewCallback::class.java)
            successLogSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int",
                ),
                1162,
            )
            failureLogSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int",
                ),
                1167,
            )
        }

        @JvmStatic
        fun logInfoSuccess(callback: StopPreviewCallback, tag: String, msg: String, joinPoint: JoinPoint): Int =
            Log.i(tag, msg)

        /**
         * Failures are logged at info level, the same as successes; callback and joinPoint are not
         * read.
         */
        @JvmStatic
        fun logInfoFailure(callback: StopPreviewCallback, tag: String, msg: String, joinPoint: JoinPoint): Int =
            Log.i(tag, msg)
    }
}
