/*
 * Concatenates the lists in the array, in array order, into one new ArrayList, keeping duplicates.
 */
package com.dravafen.baby.newhome.notices

import com.dravafen.baby.db.entity.NotificationInfoEntry

/**
 * 将多个通知列表合并为一个列表
 */
internal object NoticePresenterGetTuyaAlarmDataList11 :
    (Array<Any>) -> ArrayList<NotificationInfoEntry> {
    override fun invoke(lists: Array<Any>): ArrayList<NotificationInfoEntry> {
        val list = ArrayList<NotificationInfoEntry>()
        lists.forEach {
            // Each element is cast unchecked to a MutableList of entries.
            list.addAll(it as MutableList<NotificationInfoEntry>)
        }
        return list
    }
}
