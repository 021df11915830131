/*
 * Handles the result of a mute request for a CameraController by writing one log line with the
 * controller's device id. Each outcome builds a join point from a static call-site part and wraps
 * the Log call in a closure. It hands that closure to LogAspect's around advice, whose run ends in
 * logInfo on success or logWarning on failure. The companion builds both static parts once, when
 * the class loads, so they exist before any callback uses them.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class MuteCallback(
    private val controller: CameraController,
) : OperationDelegateCallBack {
    /**
     * Success changes no controller state; only the log line is written.
     */
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        val message = "justMute: ${controller.devId} 设置静音成功"
        // The Log call is routed through LogAspect
        val joinPoint = Factory.makeJP(successLogSite, this, null, "CameraController", message)
        // The advice's boxed int result is unboxed and then dropped.
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                MuteSuccessLogClosure(arrayOf<Any?>(this, "CameraController", message, joinPoint))
                    .linkClosureAndJoinPoint(4096),
            ),
        )
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        // sessionId, requestId and errCode are not put in this message, so a failed mute logs only
        // the device id.
        val message = "justMute: ${controller.devId} 设置静音失败"
        val joinPoint = Factory.makeJP(failureLogSite, this, null, "CameraController", message)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                MuteFailureLogClosure(arrayOf<Any?>(this, "CameraController", message, joinPoint))
                    .linkClosureAndJoinPoint(4096),
            ),
        )
    }

    companion object {
        private val successLogSite: JoinPoint.StaticPart
        private val failureLogSite: JoinPoint.StaticPart

        /**
         * makeJP in both callbacks reads these parts, so they must be assigned here before the
         * first callback runs.
         */
        init {
            val factory = Factory("CameraController.kt", MuteCallback::class.java)
            successLogSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int",
                ),
                1119,
            )
            failureLogSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int",
                ),
                1123,
            )
        }

        /**
         * Only tag and msg reach Log.i; callback and joinPoint are not read.
         */
        @JvmStatic
        fun logInfo(callback: MuteCallback, tag: String, msg: String, joinPoint: JoinPoint): Int =
            Log.i(tag, msg)

        /**
         * Like logInfo, but writes at warning level with Log.w.
         */
        @JvmStatic
        fun logWarning(callback: MuteCallback, tag: String, msg: String, joinPoint: JoinPoint): Int =
            Log.w(tag, msg)
    }
}
