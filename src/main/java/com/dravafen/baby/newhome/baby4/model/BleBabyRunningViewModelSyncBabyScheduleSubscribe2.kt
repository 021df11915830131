/*
 * Error handler for schedule syncing that only logs the throwable, with no retry or user feedback.
 */
package com.dravafen.baby.newhome.baby4.model

import android.util.Log

/**
 * 同步日程
 */
internal object BleBabyRunningViewModelSyncBabyScheduleSubscribe2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log.e("BleBabyRunningViewModel", "同步日程失败", e)
    }
}
