package com.dravafen.baby.newhome.baby4.model

import android.util.Log

/**
 * Error callback that only logs the failure, never rethrowing it.
 */
internal object LastBabyDataAlarmErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // A null message is appended as the text "null".
        Log.i(
            "StationBabyRunningViewModel",
            "获取最后一次报警数据失败:" + throwable.message
        )
    }
}
