/*
 * Orders two notification entries by recordTime, larger first: with first at 5 and second at 9 it
 * returns a positive value, so 9 sorts ahead.
 */
package com.dravafen.baby.newhome.notices

import com.dravafen.baby.db.entity.NotificationInfoEntry

internal object OnlyDealDataComparator : Function2<NotificationInfoEntry, NotificationInfoEntry, Int> {
    override fun invoke(first: NotificationInfoEntry, second: NotificationInfoEntry): Int {
        /** 倒序 */
        return second.recordTime.compareTo(first.recordTime)
    }
}
