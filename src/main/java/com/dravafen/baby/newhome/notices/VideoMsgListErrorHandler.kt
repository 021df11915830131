/*
 * Fallback for a failed stream: logs the current thread's name and returns a new empty mutable
 * list, so the error continues downstream as an empty result.
 */
package com.dravafen.baby.newhome.notices

import android.util.Log
import com.dravafen.baby.db.entity.NotificationInfoEntry

/** Tuya 报错, 返回空列表 */
internal class VideoMsgListErrorHandler(
    private val presenter: NoticePresenter
) : Function1<Throwable, MutableList<NotificationInfoEntry>> {

    override fun invoke(it: Throwable): MutableList<NotificationInfoEntry> {
        Log.i(presenter.TAG, "step -> 1..:查找涂鸦报警列表报错,返回空表, thread:${Thread.currentThread().name}")
        return arrayListOf()
    }
}
