/*
 * Listens to a P2P camera session on behalf of a CameraController. It logs every session status
 * change and restarts preview on two status codes. On each YUV frame it drives the controller's
 * frame checks and counter, reports preview success once, and forwards the frame info. Each log
 * line goes to LogAspect as a join point plus a closure whose run ends in logSessionStatus or
 * logFirstFrame. The companion builds both static call-site parts once, when the class loads.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log

import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.quaderix.aop.LogAspect

import java.nio.ByteBuffer

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class SessionListener(
    private val controller: CameraController,
) : AbsP2pCameraListener() {
    override fun onSessionStatusChanged(
        camera: Any,
        sessionId: Int,
        sessionStatus: Int,
    ) {
        // The superclass handler runs first, then the status is logged on every change, whatever
        // its value.
        super.onSessionStatusChanged(camera, sessionId, sessionStatus)
        val message =
            "onSessionStatusChanged: ${controller.devId} sessionId $sessionId sessionStatus $sessionStatus"
        // The Log call is routed through LogAspect
        val joinPoint = Factory.makeJP(sessionStatusLogSite, this, null, "CameraController", message)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                SessionStatusLogClosure(arrayOf<Any?>(this, "CameraController", message, joinPoint))
                    .linkClosureAndJoinPoint(4096),
            ),
        )
        // Only -105 and -3 trigger a reaction, and processProxy is told before autoStartPreview
        // runs; any other status is only logged.
        if (sessionStatus == -105 || sessionStatus == -3) {
            controller.processProxy.onSessionStatusChanged(true)
            controller.autoStartPreview()
        }
    }

    override fun onReceiveFrameYUVData(
        sessionId: Int,
        y: ByteBuffer?,
        u: ByteBuffer?,
        v: ByteBuffer?,
        videoFrameInfo: ThingVideoFrameInfo?,
        camera: Any?,
    ) {
        super.onReceiveFrameYUVData(sessionId, y, u, v, videoFrameInfo, camera)
        // Both frame checks run on every frame, before the counter grows.
        controller.startFrameCheckTask()
        controller.checkNoFrameWithin20S()
        // The counter is raised before the test, so the branch runs only on the frame that takes
        // it to exactly 2 (for example from 1 to 2). Later frames skip it, so onPreviewSuccess
        // fires at most once until frameCount drops below 2 again.
        controller.frameCount++
        if (controller.frameCount == 2) {
            val message = "onReceiveFrameYUVData: ${controller.devId} 预览成功后收到3帧视频帧了才回调预览成功,否则有黑屏问题"
            val joinPoint = Factory.makeJP(frameLogSite, this, null, "CameraController", message)
            Conversions.intValue(
                LogAspect.aspectOf().logAround(
                    FrameLogClosure(arrayOf<Any?>(this, "CameraController", message, joinPoint))
                        .linkClosureAndJoinPoint(4096),
                ),
            )
            controller.processProxy.onPreviewSuccess()
        }
        // Every frame is forwarded, including the one that reports success; videoFrameInfo may be
        // null here.
        controller.invokeFrameCallback(videoFrameInfo)
    }

    companion object {
        private val sessionStatusLogSite: JoinPoint.StaticPart
        private val frameLogSite: JoinPoint.StaticPart

        /**
         * makeJP in both handlers reads these parts, so they must be assigned before the first
         * callback arrives.
         */
        init {
            val factory = Factory("CameraController.kt", SessionListener::class.java)
            sessionStatusLogSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int",
                ),
                231,
            )
            frameLogSite = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int",
                ),
                245,
            )
        }

        /**
         * Only tag and msg reach Log.i; the listener and joinPoint are not read.
         */
        @JvmStatic
        fun logSessionStatus(listener: SessionListener, tag: String, msg: String, joinPoint: JoinPoint): Int =
            Log.i(tag, msg)

        @JvmStatic
        fun logFirstFrame(listener: SessionListener, tag: String, msg: String, joinPoint: JoinPoint): Int =
            Log.i(tag, msg)
    }
}
