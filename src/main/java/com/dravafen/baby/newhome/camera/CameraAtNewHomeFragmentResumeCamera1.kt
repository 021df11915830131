/*
 * Click handler for the talk button on the camera home screen. While recording, it only logs,
 * through LogAspect with the closure defined alongside, and returns. Otherwise, if the camera is
 * connected, it asks for audio permission and turns speaking on once the callback runs.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import android.view.View
import com.dravafen.baby.collection.annotation.CollectionEvent
import com.dravafen.baby.permission.DravafenPermissionManager
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class CameraAtNewHomeFragmentResumeCamera1(private val fragment: CameraAtNewHomeFragment) : View.OnClickListener {
    @CollectionEvent(eventKey = "home_camera_talk")
    override fun onClick(view: View) {
        if(fragment.cameraController.isRecording()){
            // 日志经 LogAspect 输出
            val tag = fragment.TAG
            val point = Factory.makeJP(logStaticPart, this, null, tag, "正在录制中，不响应按钮点击操作")
            Conversions.intValue(
                LogAspect.aspectOf().logAround(
                    CameraAtNewHomeFragmentResumeCamera1Closure1(arrayOf(this, tag, "正在录制中，不响应按钮点击操作", point))
                        .linkClosureAndJoinPoint(4096)
                )
            )
            return
        }
        // With no camera connection the click does nothing and no permission is requested.
        if(fragment.cameraController.isCameraConnected()){
            // setSpeak(true) runs only inside the permission callback, so speaking starts only
            // when requestAudioPermission invokes it.
            DravafenPermissionManager.INSTANCE.requestAudioPermission(fragment.requireActivity()){
                fragment.cameraController.setSpeak(true)
            }
        }

    }

    companion object {
        private val logStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("CameraAtNewHomeFragment.kt", CameraAtNewHomeFragmentResumeCamera1::class.java)
            logStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 902)
        }

        fun logInfo(listener: CameraAtNewHomeFragmentResumeCamera1, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)
    }
}
