/*
 * Receives a list of timer tasks for a PlugControllerUtils and turns it into log lines and
 * per-output callbacks. onSuccess logs the list size. Then, for each task in one of three
 * categories, it asks utils for the latest schedule time, logs it and passes it to
 * utils.iPlugTimerViewCallback. onError logs the error message. Each Log call goes through
 * LogAspect: the call site builds a join point from a companion StaticPart and wraps the arguments
 * in a closure whose run calls a companion body that does the real Log.d or Log.i.
 */
package com.dravafen.baby.main2.plug

import android.util.Log
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.TimerTask
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class `PlugControllerUtils$getDeviceSchedules$1` internal constructor(private val utils: PlugControllerUtils) : IThingDataCallback<List<TimerTask>> {

    companion object {
        /**
         * Each StaticPart describes one Log call site; they are set once in the companion init and
         * read by onSuccess and onError when building join points.
         */
        private lateinit var `ajc$tjp_0`: JoinPoint.StaticPart
        private lateinit var `ajc$tjp_1`: JoinPoint.StaticPart
        private lateinit var `ajc$tjp_2`: JoinPoint.StaticPart
        private lateinit var `ajc$tjp_3`: JoinPoint.StaticPart
        private lateinit var `ajc$tjp_4`: JoinPoint.StaticPart

        init {
            `ajc$preClinit`()
        }

        // 为每处 Log 调用登记 AspectJ 连接点
        private fun `ajc$preClinit`() {
            val factory = Factory("PlugControllerUtils.kt", `PlugControllerUtils$getDeviceSchedules$1`::class.java)
            // `ajc$tjp_0` and `ajc$tjp_4` describe Log.d and `ajc$tjp_1` to `ajc$tjp_3` describe
            // Log.i, matching the d or i body that each call site's closure reaches.
            `ajc$tjp_0` = factory.makeSJP("method-call", factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 286)
            `ajc$tjp_1` = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 292)
            `ajc$tjp_2` = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 297)
            `ajc$tjp_3` = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 302)
            `ajc$tjp_4` = factory.makeSJP("method-call", factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 312)
        }

        // d_aroundBody0 和 i_aroundBody2/4/6、d_aroundBody8 是原始的日志逻辑方法
        @JvmStatic
        fun d_aroundBody0(
            instance: `PlugControllerUtils$getDeviceSchedules$1`?,
            tag: String?,
            msg: String?,
            joinPoint: JoinPoint?
        ): Int = Log.d(tag, msg)

        /**
         * Body behind the switch1 log in onSuccess, reached through AjcClosure3.
         */
        @JvmStatic
        fun i_aroundBody2(
            instance: `PlugControllerUtils$getDeviceSchedules$1`?,
            tag: String?,
            msg: String?,
            joinPoint: JoinPoint?
        ): Int = Log.i(tag, msg)

        /**
         * Body behind the switch2 log, reached through AjcClosure5.
         */
        @JvmStatic
        fun i_aroundBody4(
            instance: `PlugControllerUtils$getDeviceSchedules$1`?,
            tag: String?,
            msg: String?,
            joinPoint: JoinPoint?
        ): Int = Log.i(tag, msg)

        /**
         * Body behind the switchUsb log, reached through AjcClosure7.
         */
        @JvmStatic
        fun i_aroundBody6(
            instance: `PlugControllerUtils$getDeviceSchedules$1`?,
            tag: String?,
            msg: String?,
            joinPoint: JoinPoint?
        ): Int = Log.i(tag, msg)

        /**
         * Body behind the onError log, reached through AjcClosure9.
         */
        @JvmStatic
        fun d_aroundBody8(
            instance: `PlugControllerUtils$getDeviceSchedules$1`?,
            tag: String?,
            msg: String?,
            joinPoint: JoinPoint?
        ): Int = Log.d(tag, msg)
    }

    /**
     * A null list logs its size as null and an empty list as 0, and in both cases no switch
     * callback fires. Two tasks with category Smart Plug1 call onSwitch1LatestSchedule twice, in
     * list order.
     */
    override fun onSuccess(schedules: List<TimerTask>?) {
        try {
            val tag2    = utils.TAG
            val message = "日程列表 Size :${schedules?.size}"
            // this becomes the join point's this, and the target is null because Log.d is static;
            // tag and message are its two arguments.
            val joinPoint0 = Factory.makeJP(`ajc$tjp_0`, this, null, tag2, message)
            // The array order must match the casts in AjcClosure1.run. LogAspect.logAround
            // receives the closure, and its boxed result is unboxed and not used.
            Conversions.intValue(LogAspect.aspectOf().logAround(`PlugControllerUtils$getDeviceSchedules$1$AjcClosure1`(arrayOf(this, tag2, message, joinPoint0)).linkClosureAndJoinPoint(4096)))

            if (!schedules.isNullOrEmpty()) {
                for (schedule in schedules) {
                    // Matching is on exact category strings; any other category gets no log and no
                    // callback.
                    when (schedule.category) {
                        "Smart Plug1" -> {
                            // Each branch reads only this task's own timerList, so the three
                            // outputs do not mix their schedules.
                            val scheduleTime = utils.getLatestScheduleTime(schedule.timerList)
                            val tag   = utils.TAG
                            val msg   = "switch1 schedule: $scheduleTime"
                            val joinPoint1 = Factory.makeJP(`ajc$tjp_1`, this, null, tag, msg)
                            Conversions.intValue(LogAspect.aspectOf().logAround(`PlugControllerUtils$getDeviceSchedules$1$AjcClosure3`(arrayOf(this, tag, msg, joinPoint1)).linkClosureAndJoinPoint(4096)))
                            // With no view callback set, the time is still logged but not
                            // delivered.
                            utils.iPlugTimerViewCallback?.onSwitch1LatestSchedule(scheduleTime)
                        }
                        "Smart Plug2" -> {
                            val scheduleTime = utils.getLatestScheduleTime(schedule.timerList)
                            val tag   = utils.TAG
                            val msg  = "switch2 schedule: $scheduleTime"
                            val joinPoint2 = Factory.makeJP(`ajc$tjp_2`, this, null, tag, msg)
                            Conversions.intValue(LogAspect.aspectOf().logAround(`PlugControllerUtils$getDeviceSchedules$1$AjcClosure5`(arrayOf(this, tag, msg, joinPoint2)).linkClosureAndJoinPoint(4096)))
                            utils.iPlugTimerViewCallback?.onSwitch2LatestSchedule(scheduleTime)
                        }
                        "Smart Plug3" -> {
                            val scheduleTime = utils.getLatestScheduleTime(schedule.timerList)
                            val tag   = utils.TAG
                            val msg   = "switchUsb schedule: $scheduleTime"
                            val joinPoint3 = Factory.makeJP(`ajc$tjp_3`, this, null, tag, msg)
                            Conversions.intValue(LogAspect.aspectOf().logAround(`PlugControllerUtils$getDeviceSchedules$1$AjcClosure7`(arrayOf(this, tag, msg, joinPoint3)).linkClosureAndJoinPoint(4096)))
                            utils.iPlugTimerViewCallback?.onSwitchUsbLatestSchedule(scheduleTime)
                        }
                    }
                }
            }
        } catch (thrown: Throwable) {
            throw thrown
        }
    }

    /**
     * Uses the same join point and closure path as onSuccess, with the Log.d StaticPart
     * `ajc$tjp_4`.
     */
    override fun onError(errorCode: String?, errorMessage: String?) {
        try {
            val tag2    = utils.TAG
            // The template turns a null errorMessage into the text null, so Log.d gets a non-null
            // String.
            val message = "$errorMessage"
            val joinPoint4 = Factory.makeJP(`ajc$tjp_4`, this, null, tag2, message)
            Conversions.intValue(LogAspect.aspectOf().logAround(`PlugControllerUtils$getDeviceSchedules$1$AjcClosure9`(arrayOf(this, tag2, message, joinPoint4)).linkClosureAndJoinPoint(4096)))
        } catch (thrown: Throwable) {
            throw thrown
        }
    }
}
