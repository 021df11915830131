/*
 * Binds each schedule entry to a list row: the title, a switch that is on when status is "1",
 * start and end times turned from 24-hour "HH:mm" into 12-hour text with a bold on or off label,
 * and a day summary. Row taps, delete taps and switch changes leave the adapter as row positions
 * through three optional listeners, which the owner sets after construction.
 */
package com.dravafen.baby.setting.schedule.baby

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.setting.schedule.baby.BabyScheduleListBean2.ScheduleBean
import com.dravafen.baby.utils.StringUtil
import com.dravafen.baby.widget.LeftSlideView
import com.dravafen.baby.widget.SwitchButton

class BabyScheduleAdapter(layoutResId: Int, scheduleList: MutableList<ScheduleBean>) : BaseQuickAdapter<ScheduleBean, BaseViewHolder>(layoutResId, scheduleList) {

    /**
     * Each listener may be null, in which case the matching row action does nothing.
     */
    var onSwitchStatusChangeListener: OnSwitchStatusChangeListener? = null
    var onDeleteClickListener: OnDeleteClickListener? = null
    var onScheduleItemClickListener: OnScheduleItemClickListener? = null

    override fun convert(helper: BaseViewHolder, item: ScheduleBean) {
        helper.setText(R.id.tv_schedule_name, item.title)
                .getView<SwitchButton>(R.id.sb_switch)!!
                .setChecked(TextUtils.equals("1", item.status), false)

        val start_at = item.start_at.split(":")

        // Converts to 12-hour form: 13 becomes 1 PM, 12 stays 12 PM, and 0 becomes 12 AM through
        // the check below; the minutes are reused as written.
        var start_hour = start_at[0].toInt()
        var startAmPm = "AM"
        if (start_hour > 11) {
            start_hour -= 12
            startAmPm = "PM"
        }
        if (start_hour == 0) start_hour = 12
        // The label follows the full-width colon, e.g. "1:05 PM：" then the on text, and
        // getFormatString finds and bolds that label.
        helper.setText(R.id.tv_start_time, getFormatString("$start_hour:${item.start_at.split(":")[1]} $startAmPm：" + context.getString(R.string.on_A), true))


        val end_at = item.end_at.split(":")

        // Same 12-hour conversion as the start time.
        var end_hour = end_at[0].toInt()
        var endAmPm = "AM"
        if (end_hour > 11) {
            end_hour -= 12
            endAmPm = "PM"
        }
        if (end_hour == 0) end_hour = 12
        helper.setText(R.id.tv_end_time, getFormatString("$end_hour:${item.end_at.split(":")[1]} $endAmPm：" + context.getString(R.string.off_A), false))
        helper.setText(R.id.tv_days, StringUtil.getScheduleByWeek(item.week))
        // Rows are recycled, so each bind attaches the slide view to this list again and resets
        // its delete state instead of keeping what the previous item left.
        helper.getView<LeftSlideView>(R.id.left_delete)!!.setRecyclerView(recyclerView)
        helper.getView<LeftSlideView>(R.id.left_delete)!!.resetDelStatus()

        // The position is read when the event fires rather than at bind time, so it stays current
        // after inserts or removals; NO_POSITION drops the event.
        helper.getView<SwitchButton>(R.id.sb_switch)!!.setOnCheckedChangeListener { _, isChecked -> if (helper.adapterPosition != RecyclerView.NO_POSITION) onSwitchStatusChangeListener?.onSwitchStatusChange(isChecked, helper.adapterPosition) }

        helper.getView<TextView>(R.id.tv_delete)!!.setOnClickListener { if (helper.adapterPosition != RecyclerView.NO_POSITION) onDeleteClickListener?.onDeleteClick(helper.adapterPosition) }
        helper.getView<ConstraintLayout>(R.id.ll_content)!!.setOnClickListener { if (helper.adapterPosition != RecyclerView.NO_POSITION) onScheduleItemClickListener?.onScheduleItemClick(helper.adapterPosition) }

    }

    interface OnScheduleItemClickListener {
        fun onScheduleItemClick(position: Int)
    }

    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int)
    }

    interface OnSwitchStatusChangeListener {
        fun onSwitchStatusChange(isChecked: Boolean, position: Int)
    }

    // Makes the on/off label inside msg bold.
    fun getFormatString(msg: String, isStartTime: Boolean): SpannableString {
        val string = SpannableString(msg)
        var label = if (isStartTime) context.getString(R.string.on_A) else context.getString(R.string.off_A)

        // indexOf takes the first occurrence of the label; both calls in convert append it, so it
        // is found.
        var start = msg.indexOf(label)
        var length = if (isStartTime) context.getString(R.string.on_A).length else context.getString(R.string.off_A).length
        string.setSpan(StyleSpan(Typeface.BOLD), start, start + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return string
    }

}
