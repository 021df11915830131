/*
 * Ignores the given Throwable and returns a new empty ArrayList, so a failure yields no
 * notifications rather than an error.
 */
package com.dravafen.baby.newhome.notices

import com.dravafen.baby.db.entity.NotificationInfoEntry

/**
 * 获取Tuya数据出错时返回空列表
 */
internal object NoticePresenterGetTuyaAlarmDataList12 : (Throwable) -> ArrayList<NotificationInfoEntry> {
    override fun invoke(it: Throwable): ArrayList<NotificationInfoEntry> {
        return ArrayList<NotificationInfoEntry>()
    }
}
