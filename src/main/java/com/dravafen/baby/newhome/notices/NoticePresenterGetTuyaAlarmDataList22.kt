/*
 * Error handler for onErrorReturn in the stored-notification query; it discards the Throwable and
 * substitutes a new empty mutable list.
 */
package com.dravafen.baby.newhome.notices

import com.dravafen.baby.db.entity.NotificationInfoEntry

internal object NoticePresenterGetTuyaAlarmDataList22 :
    (Throwable) -> MutableList<NotificationInfoEntry> {
    override fun invoke(throwable: Throwable): MutableList<NotificationInfoEntry> {
        return mutableListOf()
    }
}
