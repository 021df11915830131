/*
 * Handles clicks on the fragment's mute control. While the camera controller is recording, the
 * click is refused and the reason is logged. Otherwise, if the camera is connected, the mute flag
 * is flipped and the result is subscribed with a UI-safe observer bound to the fragment. The Log.i
 * call goes through LogAspect's around advice: a join point is built from a static part made once
 * in the companion, then the closure class calls back into i_aroundBody0 for the real log.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import android.view.View

import com.dravafen.baby.collection.annotation.CollectionEvent
import com.dravafen.baby.utils.UISafeObserver
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class `CameraAtNewHomeFragment$initListener$10` internal constructor(
        private val fragment: CameraAtNewHomeFragment
) : View.OnClickListener 
{
    @CollectionEvent(eventKey = "home_camera_mute")
    override fun onClick(it: View)
    {
        // The recording check comes first and returns early, so setMute is never called during
        // recording, even when the camera is connected.
        if (`fragment`.cameraController.isRecording())
        {
            val tag = `fragment`.TAG
            // Log.i is routed through LogAspect
            val point = Factory.makeJP(logRecordingPart, this, null, tag, "正在录制中，不响应按钮点击操作")
            // The advice's boxed result is unboxed and then dropped. Only the logging side effect
            // matters here.
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    `CameraAtNewHomeFragment$initListener$10$AjcClosure1`(arrayOf<Any?>(this, tag, "正在录制中，不响应按钮点击操作", point))
                            .linkClosureAndJoinPoint(4096)))
            return
        }
        if (`fragment`.cameraController.isCameraConnected())
        {
            // Toggles the flag: getMute() of 1 gives setMute(0, true), and 0 or any other value
            // gives setMute(1, true). Nothing happens when the camera is disconnected.
            `fragment`.cameraController.setMute(if (`fragment`.cameraController.getMute() == 1) 0 else 1, true).subscribe(UISafeObserver.Factory.createSafeObserver (`fragment`))
        }
    }

    companion object
    {
        // This value is built once per class load and shared by every click, so only the dynamic
        // join point is created on each call.
        private val logRecordingPart: JoinPoint.StaticPart

        init
        {
            val factory = Factory("CameraAtNewHomeFragment.kt", `CameraAtNewHomeFragment$initListener$10`::class.java)
            // Describes the static call to android.util.Log.i(String, String) returning int, which
            // is the signature the advice sees for this join point.
            logRecordingPart = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 614)
        }

        // The closure's run calls this to perform the real Log.i. The listener and point arguments
        // are accepted but unused.
        @JvmStatic
        fun i_aroundBody0(listener: `CameraAtNewHomeFragment$initListener$10`?, tag: String, msg: String, point: JoinPoint?): Int
        {
            return Log.i(tag, msg)
        }
    }
}
