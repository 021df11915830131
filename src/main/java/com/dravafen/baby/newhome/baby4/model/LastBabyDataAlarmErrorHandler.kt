/*
 * Supplies a singleton error callback that writes a throwable's message to the info log under a
 * fixed tag, plus a static helper that passes a tag and message to Log.i.
 */
package com.dravafen.baby.newhome.baby4.model

import android.util.Log
import org.aspectj.lang.JoinPoint

internal object LastBabyDataAlarmErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // A throwable whose message is null still logs, because string concatenation appends the
        // text "null".
        Log.i(
            "StationBabyRunningViewModel",
            "获取最后一次报警数据失败:" + throwable.message
        )
    }

    // The body the UpdateAlarmTimeSubscriber2AjcClosure1 closure runs when the aspect proceeds.
    @JvmStatic
    fun logInfo(handler: LastBabyDataAlarmErrorHandler?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
}
