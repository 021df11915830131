/*
 * Reacts to device orientation changes reported by DravafenOrientationListener for the camera
 * fragment. When the fragment's view mode rules out switching, it only logs that the change is
 * skipped. When the fragment is visible and the orientation is 0 or 8, it logs and then calls
 * toFull with that orientation. Each Log.i goes through LogAspect's around advice. The join point
 * for each call uses its own static part from the companion, and a matching closure class, 1 or 3,
 * routes back to i_aroundBody0 or i_aroundBody2 respectively.
 */
package com.dravafen.baby.newhome.camera

import android.content.Context
import android.util.Log

import com.dravafen.baby.utils.platform.DravafenOrientationListener
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class `CameraAtNewHomeFragment$initEvent$3` internal constructor(
        private val fragment: CameraAtNewHomeFragment
) : DravafenOrientationListener.DeviceOrientationChangeListener<Context> 
{
    override fun onOrientationChange(orientation: Int)
    {
        // Because && binds tighter than ||, this reads (viewMode 0 and in picture-in-picture) or
        // viewMode 1 or viewMode 2. For example, viewMode 0 outside picture-in-picture falls
        // through to the next check.
        if (fragment.viewMode == 0 && fragment.isInPictureInPictureMode || fragment.viewMode == 1 || fragment.viewMode == 2)
        {
            val tag = `fragment`.TAG
            // The message embeds cameraDevId and viewMode so that the skip reason can be traced
            // per device in the log.
            val msg = "onOrientationChange: " + `fragment`.cameraDevId + " " + `fragment`.viewMode + " 监测到屏幕方向变化,不满足条件,不进行横竖屏切换"
            // Log.i is routed through LogAspect
            val point = Factory.makeJP(logSkipPart, this, null, tag, msg)
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    `CameraAtNewHomeFragment$initEvent$3$AjcClosure1`(arrayOf<Any?>(this, tag, msg, point))
                            .linkClosureAndJoinPoint(4096)))
            return
        }
        // Any orientation other than 0 or 8, or a hidden fragment, returns quietly with no log and
        // no switch.
        if (fragment.isVisible && (orientation == 0 || orientation == 8))
        {
            val tag = `fragment`.TAG
            val msg = "onOrientationChange: " + `fragment`.cameraDevId + " " + `fragment`.viewMode + " 预览成功,响应横屏切换,进入横屏预览界面"
            // Log.i is routed through LogAspect
            val point = Factory.makeJP(logSwitchPart, this, null, tag, msg)
            // The log is written before toFull runs, so it appears even if toFull throws.
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    `CameraAtNewHomeFragment$initEvent$3$AjcClosure3`(arrayOf<Any?>(this, tag, msg, point))
                            .linkClosureAndJoinPoint(4096)))
            `fragment`.toFull(orientation)
        }
    }

    companion object
    {
        private val logSkipPart: JoinPoint.StaticPart
        private val logSwitchPart: JoinPoint.StaticPart

        // The two static parts differ only in the last makeSJP argument. logSkipPart pairs with
        // closure 1 and i_aroundBody0, and logSwitchPart pairs with closure 3 and i_aroundBody2.
        init
        {
            val factory = Factory("CameraAtNewHomeFragment.kt", `CameraAtNewHomeFragment$initEvent$3`::class.java)
            logSkipPart = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 317)
            logSwitchPart = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 324)
        }

        // Performs the real Log.i for the skip message when closure 1's run is invoked by the
        // advice.
        @JvmStatic
        fun i_aroundBody0(listener: `CameraAtNewHomeFragment$initEvent$3`?, tag: String, msg: String, point: JoinPoint?): Int
        {
            return Log.i(tag, msg)
        }

        // Performs the real Log.i for the switch message when closure 3's run is invoked by the
        // advice.
        @JvmStatic
        fun i_aroundBody2(listener: `CameraAtNewHomeFragment$initEvent$3`?, tag: String, msg: String, point: JoinPoint?): Int
        {
            return Log.i(tag, msg)
        }
    }
}
