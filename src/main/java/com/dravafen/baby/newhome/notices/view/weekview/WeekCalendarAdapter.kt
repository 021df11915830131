/*
 * Binds each WeekCalendarBean to one day cell of a horizontal week strip. The cell is sized to a
 * seventh of the screen and shows the day-of-month number and a localized weekday name. The date
 * badge background and text color are chosen from the isSelect and hasData flags.
 */
package com.dravafen.baby.newhome.notices.view.weekview

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.utils.ScreenUtils

class WeekCalendarAdapter(layoutResId: Int, dateList: MutableList<WeekCalendarBean>) :
    BaseQuickAdapter<WeekCalendarBean, BaseViewHolder>(layoutResId, dateList) {
    override fun convert(holder: BaseViewHolder, item: WeekCalendarBean) {
        item.run {
            // each day takes a seventh of the screen width
            val screenWidth = ScreenUtils.getScreenW(context) / 7.0F
            holder.itemView.layoutParams.width = screenWidth.toInt()
            holder.itemView.requestLayout()
            holder.setText(R.id.tv_week, week)
            holder.setText(R.id.tv_date, "$date")
            // Selected with data gives a blue fill and selected without data a gray fill; an
            // unselected day gets a transparent badge whatever hasData is.
            holder.setBackgroundResource(
                R.id.tv_date,
                if (isSelect) {
                    if (hasData) R.drawable.shape_round_all_blue_fill else R.drawable.shape_round_all_gray_fill
                } else {
                    R.drawable.shape_round_all_trans
                }
            )
            // Selected dates are drawn white over the filled badge; unselected ones use title_3
            // when there is data and title_4 otherwise.
            holder.setTextColor(
                R.id.tv_date, ContextCompat.getColor(
                    context,
                    if (isSelect) R.color.white_always else if (hasData) R.color.title_3 else R.color.title_4
                )
            )
            holder.setTextColor(R.id.tv_week, ContextCompat.getColor(context, R.color.title_3))
            // week is matched as "1" for Monday through "7" for Sunday, and any other value yields
            // an empty label; this result replaces the raw week text set above.
            val weekStr = when (week) {
                "1" -> context.getString(R.string.week_monday)
                "2" -> context.getString(R.string.week_tuesday)
                "3" -> context.getString(R.string.week_wednesday)
                "4" -> context.getString(R.string.week_thursday)
                "5" -> context.getString(R.string.week_friday)
                "6" -> context.getString(R.string.week_saturday)
                "7" -> context.getString(R.string.week_sunday)
                else -> ""
            }
            holder.setText(R.id.tv_week, weekStr)
        }
    }
}
