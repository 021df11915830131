/*
 * Schedules device actions through the SDK's timer service and turns a schedule into an immediate
 * motion-detection setting. The instance methods build timers whose action sets dp 105 to the
 * private-mode flag at a given time. They add, update, delete or query those timers and report
 * back through Kotlin callbacks invoked from the SDK callbacks. The companion checks whether the
 * current clock time and weekday fall inside a start/end window with a seven-character week mask,
 * then publishes dp 152 or 134. getEndLoopsByCurrentLoop widens a week mask so that windows
 * running past midnight also cover the following day.
 */
package com.dravafen.baby.setting.schedule.video

import android.text.TextUtils
import android.util.Log
import com.dravafen.baby.tuya.TuyaApi
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.Timer
import com.calverex.smart.sdk.bean.TimerTask
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Holds no state, so each method starts an independent SDK request and results arrive only through
 * the passed callback.
 */
class VideoScheduleModel {

    /**
     * 创建日程
     */
    fun createVideoSchedule(deviceId: String, loops: String, aliasName: String, startTime: String, categoryOrTaskName: String, privateModeOpen: Boolean, onResult: (Boolean) -> Unit) {
        // The action is a JSON string, e.g. privateModeOpen true and startTime "08:30" give
        // {"dps":{"105":true}, "time":"08:30"}, and the timer is built with status 1.
        val thingTimerBuilder = ThingTimerBuilder.Builder()
                .devId(deviceId)
                .deviceType(TimerDeviceTypeEnum.DEVICE)
                .actions("{\"dps\":{\"105\":${if (privateModeOpen) "true" else "false"}}, \"time\":\"$startTime\"}")
                .loops(loops)
                .aliasName(aliasName)
                .status(1)
                .appPush(false)
        // The task name groups this timer, and deleteVideoSchedule removes timers by that same
        // name.
        thingTimerBuilder.taskName(categoryOrTaskName)
        Log.d(TAG, "新增开始定时：taskName:$categoryOrTaskName deviceId:$deviceId actions:{\"dps\":{\"134\":true}, \"time\":\"$startTime\"} loops:$loops")
        // Failure details are only logged, and the caller receives just false.
        ThingHomeSdk.getTimerInstance().addTimer(thingTimerBuilder.build(), object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                Log.d(TAG, "msg:start time set failure :$error; error code:$code")
                onResult(false)
            }

            override fun onSuccess() {
                onResult(true)
            }
        })
    }

    /**
     * 更新日程
     */
    fun updateVideoSchedule(deviceId: String, timerId: Long, loops: String, aliasName: String, startTime: String, categoryOrTaskName: String, status: Int, privateModeOpen: Boolean, onResult: (Boolean) -> Unit) {
        // timerId selects the timer to replace, and status comes from the caller; no taskName is
        // set here, so categoryOrTaskName only reaches the log.
        val thingTimerBuilder = ThingTimerBuilder.Builder()
                .devId(deviceId)
                .timerId(timerId)
                .deviceType(TimerDeviceTypeEnum.DEVICE)
                .actions("{\"dps\":{\"105\":${if (privateModeOpen) "true" else "false"}}, \"time\":\"$startTime\"}")
                .loops(loops)
                .status(status)
                .aliasName(aliasName)
                .appPush(false)
        Log.d(TAG, "修改开始定时：taskName:$categoryOrTaskName deviceId:${deviceId}actions: {\"dps\":{\"105\":${if (privateModeOpen != true) "false" else "true"}}, \"time\":\"$startTime\"} loops:$loops status:$status")
        ThingHomeSdk.getTimerInstance().updateTimer(thingTimerBuilder.build(), object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                Log.d(TAG, "msg:start time set failure :$error; error code:$code")
                onResult(false)
            }

            override fun onSuccess() {
                onResult(true)
            }
        })
    }

    /**
     * 根据taskName删除日程
     */
    fun deleteVideoSchedule(taskName: String, deviceId: String, onResult: (Boolean, String) -> Unit) {
        // Deletes every timer under taskName for this device in one call; the error text joins
        // code and message, e.g. "11001 timeout", and success passes an empty string.
        ThingHomeSdk.getTimerInstance().updateCategoryTimerStatus(taskName, deviceId, TimerDeviceTypeEnum.DEVICE, TimerUpdateEnum.DELETE, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                onResult(false, "$code $error")
            }

            override fun onSuccess() {
                onResult(true, "")
            }
        })
    }

    /**
     * 查询定时器列表
     */
    fun queryVideoScenesSchedule(deviceId: String, category:String, onQueryResult: (Timer?) -> Unit) {
        // Fetches all timer groups of the device and reports the first Timer of the first group
        // whose category matches, or null.
        ThingHomeSdk.getTimerInstance().getAllTimerList(deviceId, TimerDeviceTypeEnum.DEVICE,
                object : IThingDataCallback<List<TimerTask>> {
                    override fun onSuccess(list: List<TimerTask>?) {
                        Log.d(TAG, "日程列表 Size :" + list?.size)
                        if (!list.isNullOrEmpty()) {
                            for (task in list) {
                                if (task.category == category) {
                                    task.timerList?.let {
                                        if (it.isNotEmpty()) {
                                            onQueryResult(it[0])
                                        }
                                    }
                                    // A matching group with no timers still yields null; the
                                    // return stops the scan, so only the first matching group
                                    // counts.
                                    if (task.timerList.isNullOrEmpty()) onQueryResult(null)
                                    return
                                }
                            }
                        }
                        // Reached when the list is null or empty or no category matches.
                        onQueryResult(null)
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        Log.d(TAG, errorMessage.toString())
                        // Request errors also give null, so callers cannot tell a failure from an
                        // absent schedule.
                        onQueryResult(null)
                    }
                })
    }

    companion object {

        const val TAG = "VideoScheduleModel"

        /**
         * 当前时间移动侦测设置
         */
        fun changeCurrentMotionSet(deviceId: String, scheduleStatus: Int, startTime: String, endTime: String, week: String, deviceType: Int) {
            // With no schedule, the device setting is left untouched.
            if (scheduleStatus == 0) { // 没有日程
                return
            }
            // DAY_OF_WEEK 为 1(周日)..7(周六)，转为从0开始的下标
            val dayOfWeek = Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1
            Log.d(TAG, "dayOfWeek:$dayOfWeek")
            // Zero-padded "HH:mm" strings compare in time order, e.g. "09:05" < "10:00", so
            // startTime and endTime must use the same format.
            val currentTime = SimpleDateFormat("HH:mm").format(Date())
            // An all-zero mask ignores the weekday and checks only the clock window.
            if (TextUtils.equals(week, "0000000")) { // 仅此一次
                if (currentTime.compareTo(startTime) >= 0 && currentTime.compareTo(endTime) <= 0) { // 当前时间在范围内
                    Log.d(TAG, "设置的时间为仅此一次，包含当前时间，开启移动检测")
                    syncSet(deviceId, true, deviceType)
                } else {
                    Log.d(TAG, "设置的时间为仅此一次，不包含当前时间，关闭移动检测")
                    syncSet(deviceId, false, deviceType)
                }
            } else if (startTime.compareTo(endTime) < 0) { // 在今天的范围内
                if (TextUtils.equals(week[dayOfWeek].toString(), "0")) { // 开启关闭时间不包含今天
                    Log.d(TAG, "设置的开启关闭时间不包含今天，关闭移动检测")
                    syncSet(deviceId, false, deviceType)
                } else { // 包含今天
                    if (currentTime.compareTo(startTime) >= 0 && currentTime.compareTo(endTime) <= 0) { // 当前时间在范围内
                        Log.d(TAG, "设置的时间包含当前时间，开启移动检测")
                        syncSet(deviceId, true, deviceType)
                    } else {
                        Log.d(TAG, "设置的时间不包含当前时间，关闭移动检测")
                        syncSet(deviceId, false, deviceType)
                    }
                }
            } else { // 跨一天范围
                // Start equal to or after end means the window runs overnight, so the previous
                // day's bit decides the part after midnight.
                val yesterdaySelected = if (dayOfWeek != 0) {
                    TextUtils.equals(week[dayOfWeek - 1].toString(), "1") //找到上一天
                } else {
                    TextUtils.equals(week[Calendar.SATURDAY-1].toString(), "1") //周日时找到周六，这里Calendar.SATURDAY=7
                }
                val todaySelected = TextUtils.equals(week[dayOfWeek].toString(), "1")
                // Trace with week "0100000" and 22:00–06:00: Monday 23:00 turns on here, Tuesday
                // 05:00 turns on through Monday's bit, and Tuesday 07:00 turns off; a selected day
                // before its start time falls through to the previous-day check.
                if (todaySelected && currentTime.compareTo(startTime) >= 0) { // 今天选中且当前时间在开始时间之后
                    Log.d(TAG, "在今天开始的跨天时间内，开启移动检测")
                    syncSet(deviceId, true, deviceType)
                } else if (yesterdaySelected) { //上一天被选中了
                    Log.d(TAG, "设置值跨了1天，上一天选中了")
                    if (currentTime.compareTo(endTime) <= 0) { // 当前时间包含在上一天中
                        Log.d(TAG, "在跨天时间内，开启移动检测")
                        syncSet(deviceId, true, deviceType)
                    } else {
                        Log.d(TAG, "在跨天时间外，关闭移动检测")
                        syncSet(deviceId, false, deviceType)
                    }
                } else { //上一天未被选中
                    Log.d(TAG, "设置值跨了1天，上一天未选中，关闭移动检测")
                    syncSet(deviceId, false, deviceType)
                }
            }
        }

        /**
         * 同步移动侦测
         */
        private fun syncSet(deviceId: String, isChecked: Boolean, deviceType: Int) {
            if (deviceType == 8) {// 类型8用dp 152，取值"2"/"0"
                // A fresh device instance is created per call, and the null callback means the
                // publish result is never observed.
                TuyaApi.getInstance().publishDps(ThingHomeSdk.newDeviceInstance(deviceId), "152", if (isChecked) "2" else "0", null)
            } else {
                // All device types other than 8 get a boolean on dp 134.
                TuyaApi.getInstance().publishDps(ThingHomeSdk.newDeviceInstance(deviceId), "134", isChecked, null)
            }
        }

        /**
         * 根据开启时间和结束时间计算哪些天可用
         */
        fun getEndLoopsByCurrentLoop(startTime: String, endTime: String, loops: String): String {
            // A mask with all days set, or a same-day window, is returned unchanged.
            if (!TextUtils.equals("1111111", loops)) {
                if (startTime.compareTo(endTime) >= 0) { //时间范围跨越一天了
                    val builder = StringBuffer()
                    // Prepending the last character puts the previous day at i-1, with
                    // wrap-around; loops must have seven characters. "0100000" becomes "00100000"
                    // and yields "0110000"; "0000001" yields "1000001".
                    val prefixedLoops = loops[6].toString() + loops
                    for (i in 1 until prefixedLoops.length) {
                        // A day is set when it or the day before it is set, because an overnight
                        // window ends on the following day.
                        builder.append(if (TextUtils.equals("1", prefixedLoops[i].toString()) || TextUtils.equals("1", prefixedLoops[i - 1].toString())) "1" else "0")
                    }
                    Log.d(TAG, "修改后的结束日期loops为：$builder")
                    return builder.toString()
                }
            }
            return loops
        }
    }
}
