/*
 * Shows snooze durations as text rows and marks the row whose bean has select set with a different
 * background color. getTimeList builds the fixed choices from string resources through the
 * app-wide context. convert reads only each bean's time label and select flag, so the adapter
 * holds no selection state of its own. To change the highlighted row, callers update select on the
 * beans and then rebind.
 */
package com.dravafen.baby.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.utils.AppContext

class SnoozeAdapter(layoutResId: Int, dateList: MutableList<SnoozeAdapter.SnoozeBean>) :
    BaseQuickAdapter<SnoozeAdapter.SnoozeBean, BaseViewHolder>(layoutResId, dateList) {

    override fun convert(helper: BaseViewHolder, item: SnoozeBean) {
        helper.setText(R.id.tv_time, item.time)
        helper.setBackgroundColor(
            R.id.tv_time,
            ContextCompat.getColor(context, if (item.select) R.color.title_4 else R.color.bg_color)
        )
    }

    /**
     * min holds the duration in minutes, time is the short row label and snoozeDes is a formatted
     * sentence; convert reads only time and select.
     */
    data class SnoozeBean(var min: Int, var time: String, var snoozeDes: String, var select: Boolean)

    companion object {
        /**
         * Each call returns a new list, ordered from longest to shortest: 480, 60, 30 and 5
         * minutes. Only the 5-minute entry starts selected.
         */
        fun getTimeList(): MutableList<SnoozeBean> {
            val snooze8Hour = SnoozeBean(
                8 * 60,
                "${8} ${AppContext.appContext.getString(R.string.home_alarm_hours_title)}",
                String.format(AppContext.appContext.getString(R.string.alarm_snooze_hours), 8),
                false
            )
            var snooze1Hour = SnoozeBean(
                60,
                "${1} ${AppContext.appContext.getString(R.string.home_alarm_hour_title)}",
                String.format(AppContext.appContext.getString(R.string.alarm_snooze_hours), 1),
                false
            )
            var snooze30Mins = SnoozeBean(
                30,
                "${30} ${AppContext.appContext.getString(R.string.home_alarm_mins_title)}",
                String.format(AppContext.appContext.getString(R.string.alarm_snooze_mins), 30),
                false,
            )
            var snooze5Mins = SnoozeBean(
                5,
                "${5} ${AppContext.appContext.getString(R.string.home_alarm_mins_title)}",
                String.format(AppContext.appContext.getString(R.string.alarm_snooze_mins), 5),
                true,
            )

            return mutableListOf<SnoozeBean>().apply {
                add(snooze8Hour)
                add(snooze1Hour)
                add(snooze30Mins)
                add(snooze5Mins)
            }
        }

    }
}
