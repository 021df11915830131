/*
 * Binds Timer records to schedule rows in a RecyclerView: each row shows the time, the weekday
 * loops text, an enabled switch and a bolded summary of detection flags parsed from the timer's
 * JSON value. Row taps, delete taps and switch toggles are not acted on here but forwarded as
 * adapter positions to three optional listeners that the owning screen assigns. getFormatString is
 * a separate helper that bolds one on or off marker in a caller-supplied string.
 */
package com.dravafen.baby.setting.schedule.video

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.utils.StringUtil
import com.dravafen.baby.widget.LeftSlideView
import com.dravafen.baby.widget.SwitchButton
import com.calverex.smart.sdk.bean.Timer
import org.json.JSONObject
import android.widget.TextView

class VideoScheduleAdapter(layoutResId: Int, scheduleList: MutableList<Timer>?) :
    BaseQuickAdapter<Timer, BaseViewHolder>(layoutResId, scheduleList) {

    /**
     * All three listeners default to null, so row events are dropped until the owner sets them.
     */
    var onDeleteClickListener: OnDeleteClickListener? = null
    var onScheduleItemClickListener: OnScheduleItemClickListener? = null
    var onSwitchStatusChangeListener: OnSwitchStatusChangeListener? = null

    override fun convert(helper: BaseViewHolder, item: Timer) {
        // The value must be a JSON object string, or the JSONObject constructor throws during
        // binding.
        val data = JSONObject(item.value)
        val stringBuilder = StringBuilder()
        val onText = context.getString(R.string.on)
        val offText = context.getString(R.string.off)
        // Each key is optional, but if it is present it must hold a JSON boolean or the cast
        // throws. The four spaces after the first entry are the separator that may later become a
        // line break.
        if (data.has("134")){
            val motion = data.get("134") as Boolean
            stringBuilder.append(context.getString(R.string.motion_detection)).append(": ")
                .append(if (motion) onText else offText)
                .append("    ")
        }
        if (data.has("139")){
            val sound = data.get("139") as Boolean
            stringBuilder.append(context.getString(R.string.sound_detection)).append(": ")
                .append(if (sound) onText else offText)
        }
        // Posted so the measurement runs after layout, when the view's width is known rather than
        // zero. If the single-line text is wider than the view, the separator becomes a newline,
        // so with both flags present each detection gets its own line.
        helper.getView<TextView>(R.id.tv_schedule_content).post {
            val tvContent = helper.getView<TextView>(R.id.tv_schedule_content)
            val content = if(tvContent.paint.measureText(stringBuilder.toString()) > tvContent.width){
                stringBuilder.toString().replace("    ","\n")
            }else{
                stringBuilder.toString()
            }
            val spannableString: Spannable = SpannableString(content)
            val indexOn = content.indexOf(onText)
            val lastIndexOn = content.lastIndexOf(onText)
            val indexOff = content.indexOf(offText)
            val lastIndexOff = content.lastIndexOf(offText)
            // Bolds up to two on words and two off words: lastIndexOf finds the second entry, so
            // both flags on gives two on spans. The inequality checks avoid a second span when
            // there is only one occurrence.
            if (indexOn != -1)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), indexOn, indexOn + onText.length, 0 )
            if (lastIndexOn != -1 && lastIndexOn != indexOn)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), lastIndexOn, lastIndexOn + onText.length, 0 )
            if (indexOff != -1 )
                spannableString.setSpan(StyleSpan(Typeface.BOLD), indexOff, indexOff + offText.length, 0)
            if (lastIndexOff != -1 && lastIndexOff != indexOff)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), lastIndexOff, lastIndexOff + offText.length, 0)
            helper.setText(R.id.tv_schedule_content, spannableString)
        }
        helper.setText(R.id.tv_schedule_time, item.time)
        helper.getView<SwitchButton>(R.id.sb_switch).setChecked(item.status == 1, false)
        helper.setText(R.id.tv_days, StringUtil.getScheduleByWeek(item.loops))
        helper.getView<LeftSlideView>(R.id.left_delete).setRecyclerView(recyclerView)
        helper.getView<LeftSlideView>(R.id.left_delete).resetDelStatus() //复用解决样式混乱问题
        // The position is read when the event fires rather than captured at bind time, so a
        // recycled or shifted row reports its current index. NO_POSITION means the row is being
        // removed or is not laid out yet, so the event is ignored.
        helper.getView<SwitchButton>(R.id.sb_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            val position = helper.adapterPosition
            if (position != RecyclerView.NO_POSITION)
                onSwitchStatusChangeListener?.onSwitchStatusChange(isChecked, position)
        }
        helper.getView<TextView>(R.id.tv_delete).setOnClickListener { view ->
            val position = helper.adapterPosition
            if (position != RecyclerView.NO_POSITION)
                onDeleteClickListener?.onDeleteClick(position)
        }

        helper.getView<ConstraintLayout>(R.id.ll_content).setOnClickListener { view ->
            val position = helper.adapterPosition
            if (position != RecyclerView.NO_POSITION)
                onScheduleItemClickListener?.onScheduleItemClick(position)
        }
    }

    /**
     * Bolds only the first occurrence of the on or off marker chosen by isStartTime, with an
     * exclusive span. The final cast holds because the object is built as a SpannableString.
     */
    fun getFormatString(msg: String, isStartTime: Boolean): SpannableString {
        val spannableString: Spannable = SpannableString(msg)
        val start: Int = msg.indexOf(if (isStartTime) context.getString(R.string.on_A) else context.getString(R.string.off_A))
        val end: Int = start + if (isStartTime) context.getString(R.string.on_A).length else context.getString(R.string.off_A).length
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString as SpannableString
    }

    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int)
    }

    interface OnSwitchStatusChangeListener {
        fun onSwitchStatusChange(isChecked: Boolean, position: Int)
    }

    interface OnScheduleItemClickListener {
        fun onScheduleItemClick(position: Int)
    }
}
