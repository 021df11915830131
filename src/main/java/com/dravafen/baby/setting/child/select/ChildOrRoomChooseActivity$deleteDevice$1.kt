/*
 * Function object that picks the activity's unbind path from activity.deviceType. invoke runs
 * deleteDevice, which logs one of three messages through LogAspect. It then calls either
 * unBindDeviceInDravaFen(true) or unBindDeviceInTuya on the activity. Each branch has its own
 * static join point, closure class and Log.i body, paired as logJoinPoint0/AjcClosure1/logInfo0,
 * logJoinPoint1/AjcClosure3/logInfo2 and logJoinPoint2/AjcClosure5/logInfo4.
 */
package com.dravafen.baby.setting.child.select

import android.util.Log

import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * 删除设备
 */
internal class `ChildOrRoomChooseActivity$deleteDevice$1`(private val activity: ChildOrRoomChooseActivity) : () -> Unit {
    /**
     * Device types 1, 6 and 0 unbind only through unBindDeviceInDravaFen(true); every other type
     * calls unBindDeviceInTuya instead.
     */
    fun deleteDevice() {
        // Log.i calls routed through LogAspect
        if (activity.deviceType == 1 || activity.deviceType == 6) {
            // Tag and message go into both the join point and the closure array. Their order in
            // the array must match the casts in AjcClosure1.run.
            val tag = activity.TAG
            val message = "tuyaId == null,直接从senseU删除"
            val joinPoint = Factory.makeJP(logJoinPoint0, this, null, tag, message)
            Conversions.intValue(LogAspect.aspectOf().logAround(`ChildOrRoomChooseActivity$deleteDevice$1$AjcClosure1`(arrayOf<Any?>(this, tag, message, joinPoint))
                    .linkClosureAndJoinPoint(4096)))
            activity.unBindDeviceInDravaFen(true)
        } else if (activity.deviceType == 0) {
            val tag = activity.TAG
            val message = "deviceType == 0,未知类型"
            val joinPoint = Factory.makeJP(logJoinPoint1, this, null, tag, message)
            Conversions.intValue(LogAspect.aspectOf().logAround(`ChildOrRoomChooseActivity$deleteDevice$1$AjcClosure3`(arrayOf<Any?>(this, tag, message, joinPoint))
                    .linkClosureAndJoinPoint(4096)))
            activity.unBindDeviceInDravaFen(true)
        } else {
            val tag = activity.TAG
            val message = "tuyaId ！= null,先从涂鸦系统删除"
            val joinPoint = Factory.makeJP(logJoinPoint2, this, null, tag, message)
            Conversions.intValue(LogAspect.aspectOf().logAround(`ChildOrRoomChooseActivity$deleteDevice$1$AjcClosure5`(arrayOf<Any?>(this, tag, message, joinPoint))
                    .linkClosureAndJoinPoint(4096)))
            activity.unBindDeviceInTuya()
        }

    }

    /**
     * Lets callers treat this object as () -> Unit. Each invocation rereads deviceType, so the
     * branch follows the activity's state at call time.
     */
    override
    fun invoke() {
        deleteDevice()
    }

    companion object {
        private val logJoinPoint0: JoinPoint.StaticPart
        private val logJoinPoint1: JoinPoint.StaticPart
        private val logJoinPoint2: JoinPoint.StaticPart

        /**
         * Runs once when the companion is initialised, so all instances share each join point
         * static part.
         */
        init {
            val factory = Factory("ChildOrRoomChooseActivity.kt", `ChildOrRoomChooseActivity$deleteDevice$1`::class.java)
            logJoinPoint0 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 331)
            logJoinPoint1 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 334)
            logJoinPoint2 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 337)
        }

        /**
         * These are the plain Log.i bodies the closures reach on proceed. action and joinPoint are
         * unused, and the Int is Log.i's return value.
         */
        @JvmStatic
        fun logInfo0(action: `ChildOrRoomChooseActivity$deleteDevice$1`, tag: String, msg: String, joinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        @JvmStatic
        fun logInfo2(action: `ChildOrRoomChooseActivity$deleteDevice$1`, tag: String, msg: String, joinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        @JvmStatic
        fun logInfo4(action: `ChildOrRoomChooseActivity$deleteDevice$1`, tag: String, msg: String, joinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
