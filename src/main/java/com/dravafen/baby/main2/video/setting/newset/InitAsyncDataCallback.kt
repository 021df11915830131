/*
 * Turns a timer-task callback into a single RxJava emission. On success it drops tasks whose
 * category contains "Private" and merges the timer lists of the remaining tasks into one list. It
 * emits that list, then completes. On error it signals a RuntimeException instead.
 */
package com.dravafen.baby.main2.video.setting.newset

import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.Timer
import com.calverex.smart.sdk.bean.TimerTask
import io.reactivex.ObservableEmitter

class InitAsyncDataCallback(private val emitter: ObservableEmitter<List<Timer>>) :
    IThingDataCallback<List<TimerTask>?> {
    override fun onSuccess(tempScheduleList: List<TimerTask>?) {
        val scheduleBeanList: MutableList<Timer> = ArrayList()
        // A null task list skips the loop and still emits an empty list.
        val scheduleList = tempScheduleList?.filter{ !it.category.contains("Private")}
        if (scheduleList != null) {
            // For example, tasks A ("Private", 2 timers), B (3 timers) and C (null timer list)
            // emit only B's 3 timers.
            for (i in scheduleList.indices) {
                if (scheduleList[i].timerList == null || scheduleList[i].timerList.isEmpty()) {
                    continue
                }
                scheduleBeanList.addAll(scheduleList[i].timerList)
            }
        }

        if (scheduleBeanList.isNotEmpty()) {
            emitter.onNext(scheduleBeanList);
        } else {
            emitter.onNext(mutableListOf<Timer>())
        }
        emitter.onComplete();
    }

    override fun onError(errorCode: String, errorMessage: String) {
        emitter.onError(RuntimeException("获取日程信息报错"));
        emitter.onComplete();
    }
}
