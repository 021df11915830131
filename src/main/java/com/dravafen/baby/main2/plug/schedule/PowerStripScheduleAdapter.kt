/*
 * Binds power strip schedule rows for a BaseQuickAdapter list. convert fills each row's time,
 * on/off state, enable switch and repeat-day text from a PowerStripScheduleBean, then connects the
 * switch, the delete button and the row body to three optional listener fields. The hosting screen
 * assigns those fields. Each callback receives the holder's current adapter position and is
 * skipped while the holder has none.
 */
package com.dravafen.baby.main2.plug.schedule

import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.widget.LeftSlideView
import com.dravafen.baby.widget.SwitchButton

class PowerStripScheduleAdapter(layoutResId: Int, scheduleList: MutableList<PowerStripScheduleBean>?) :
    BaseQuickAdapter<PowerStripScheduleBean, BaseViewHolder>(layoutResId, scheduleList) {

    /**
     * All three callbacks get helper.adapterPosition, read when the event happens, not the
     * position the row was bound at.
     */
    interface OnScheduleItemClickListener {

        fun onScheduleItemClick(position: Int)

    }

    interface OnSwitchStatusChangeListener {
        fun onSwitchStatusChange(isChecked: Boolean, position: Int)
    }

    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int)
    }

    /**
     * Any listener left null is skipped by the safe calls in convert, so its click or toggle does
     * nothing.
     */
    var onDeleteClickListener: OnDeleteClickListener? = null
    var onScheduleItemClickListener: OnScheduleItemClickListener? = null

    var onSwitchStatusChangeListener: OnSwitchStatusChangeListener? = null

    override fun convert(helper: BaseViewHolder, item: PowerStripScheduleBean) {
        helper.setText(R.id.tv_schedule_time, item.start_at)
        val value = item.value
        // Any value holding the substring "true" counts as on, for this label and for the icon
        // below; every other value shows off.
        helper.setText(R.id.tv_status, if (value.contains("true")) context.getString(R.string.on) else context.getString(R.string.off))
        helper.setImageResource(R.id.iv_status, if (value.contains("true")) R.mipmap.ic_plug_switch_total_on else R.mipmap.ic_plug_switch_total_off)
        // The switch is checked only when status is 1; every other status leaves it unchecked.
        helper.getView<SwitchButton>(R.id.sb_switch).setChecked(item.status == 1, false)
        val stringBuilder = StringBuilder()
        //设备日期
        if (TextUtils.equals("0000000", item.week)) {
            // All seven digits zero means a one-time schedule, so the once string is shown instead
            // of day names.
            stringBuilder.append(context.getString(R.string.camera_schedules_once))
        } else {
            //repeat_day格式例如：1111100，每一位 1 代表选中，0代表没选。按照周日→周一→周二→周三→周四→周五→周六顺序排（1位周日，2位周一，3位周二，4位周三，5位周四，6位周五，7位周六）
            val weekArray = item.week
            // An empty week string skips the loop, so the days text ends up empty.
            val length = weekArray.length
            if (length > 0) {
                for (index in 0 until length) {
                    // Only indices 0 to 6 have a branch, so digits past the seventh are ignored
                    // and a shorter string lists fewer days.
                    when (index) {
                        0 -> {
                            if (TextUtils.equals("1", item.week[0].toString())) {
                                stringBuilder.append(context.getString(R.string.camera_schedules_sun));
                            }
                        }
                        1 -> {
                            if (TextUtils.equals("1", item.week[1].toString())) {
                                // Each day after Sunday gets two leading spaces, and the trim
                                // below drops them when Sunday is off. For example, "0100010"
                                // builds two spaces, the Monday string, two spaces and the Friday
                                // string. After trimming, the row shows Monday and Friday
                                // separated by two spaces.
                                stringBuilder.append("  " + context.getString(R.string.camera_schedules_mon));
                            }
                        }
                        2 -> {
                            if (TextUtils.equals("1", item.week[2].toString())) {
                                stringBuilder.append("  " + context.getString(R.string.camera_schedules_tues));
                            }
                        }
                        3 -> {
                            if (TextUtils.equals("1", item.week[3].toString())) {
                                stringBuilder.append("  " + context.getString(R.string.camera_schedules_wed));
                            }
                        }
                        4 -> {
                            if (TextUtils.equals("1", item.week[4].toString())) {
                                stringBuilder.append("  " + context.getString(R.string.camera_schedules_thurs));
                            }
                        }
                        5 -> {
                            if (TextUtils.equals("1", item.week[5].toString())) {
                                stringBuilder.append("  " + context.getString(R.string.camera_schedules_fri));
                            }
                        }
                        6 -> {
                            if (TextUtils.equals("1", item.week[6].toString())) {
                                stringBuilder.append("  " + context.getString(R.string.camera_schedules_sat));
                            }
                        }
                    }
                }
            }
        }
        val repeatDay = stringBuilder.toString()
        helper.setText(R.id.tv_days, repeatDay.trim())

        // Runs on every bind, so each recycled row gets the adapter's RecyclerView and a fresh
        // resetDelStatus call.
        helper.getView<LeftSlideView>(R.id.left_delete).setRecyclerView(recyclerView)
        helper.getView<LeftSlideView>(R.id.left_delete).resetDelStatus()
        // Setting a new listener on each bind replaces the one left by the row's previous item. A
        // NO_POSITION holder, such as a row being removed, reports nothing.
        helper.getView<SwitchButton>(R.id.sb_switch).setOnCheckedChangeListener { _, isChecked ->
            if (helper.adapterPosition != RecyclerView.NO_POSITION)
                onSwitchStatusChangeListener?.onSwitchStatusChange(isChecked, helper.adapterPosition)
        }

        // Only reports the position. Removing the item is left to the listener.
        helper.getView<TextView>(R.id.tv_delete).setOnClickListener {
            if (helper.adapterPosition != RecyclerView.NO_POSITION)
                onDeleteClickListener?.onDeleteClick(helper.adapterPosition)
        }
        // A tap on the row body reports its position in the same way, again only when the holder
        // still has one.
        helper.getView<ConstraintLayout>(R.id.ll_content).setOnClickListener {
            if (helper.adapterPosition != RecyclerView.NO_POSITION)
                onScheduleItemClickListener?.onScheduleItemClick(helper.adapterPosition)
        }
    }
}
