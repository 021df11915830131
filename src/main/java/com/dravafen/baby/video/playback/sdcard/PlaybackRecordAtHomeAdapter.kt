/*
 * Binds home playback messages to list rows with their text, attached picture and formatted time.
 * The first row can also carry a date header, which reads as the "today" string when the message
 * falls on the device's current date. BaseQuickAdapter calls convert per row, and picture loading
 * goes through ResourceUtil. Every row other than position 0 hides the header, so it appears at
 * most once at the top.
 */
package com.dravafen.baby.video.playback.sdcard

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.camera.utils.ResourceUtil
import com.dravafen.baby.utils.DateUtil
import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.sdk.bean.message.MessageBean

class PlaybackRecordAtHomeAdapter(layoutResId: Int, msgList: MutableList<MessageBean>) :
    BaseQuickAdapter<MessageBean, BaseViewHolder>(layoutResId, msgList) {
    private val TAG: String = "ActivityAlarmRecordAdap"


    override fun convert(helper: BaseViewHolder, item: MessageBean) {


        var tvDes: TextView = helper.getView(R.id.tv_des)
        var tvCheck: TextView = helper.getView(R.id.tv_check)
        var tvTime: TextView = helper.getView(R.id.tv_time)
        var ivPre: DecryptImageView = helper.getView(R.id.iv_pre)
        tvDes.text = item.msgTypeContent
        if (!TextUtils.isEmpty(item.attachPics)) {
            ResourceUtil.loadImage4DecryptImageView(ivPre, item.attachPics)
        } else {
            // Holders are recycled, so a message without attachments clears whatever image the
            // view showed before.
            ivPre.setImageDrawable(null)
        }

        // Seconds-style time is multiplied by 1000 for the formatter. Any exception leaves "--" in
        // the time field.
        val time = try {
            DateUtil.getJodaNormalFormatTimeByTimeStamp(
                (item.time * 1000L).toString(), false, true
            )
        } catch (e: Exception) {
            Log.e("e", "转换日期报错", e)
            "--"
        }
        tvTime.text = time


        val tvDate: TextView = helper.getView(R.id.tv_date)

        // Only the first item can show the "today" date label
        if(helper.adapterPosition == 0){
            // Both times use the same MM-dd-yyyy pattern, so string equality is a same-day check:
            // 23:59 yesterday and 00:01 today give different strings.
            var date = DateUtil.getJodaFormatTime(item.time * 1000L, "MM-dd-yyyy")
            var currentDate = DateUtil.getJodaFormatTime(System.currentTimeMillis(), "MM-dd-yyyy")

            if(date == currentDate){
                tvDate.text = context.getString(R.string.camera_playback_today)
                tvDate.visibility = View.VISIBLE
            }else{
                // For an earlier day the date text is stored, but the label stays hidden.
                tvDate.text = date
                tvDate.visibility = View.GONE
            }
        }else{
            // Hiding the label here stops a holder that last showed row 0 from carrying the header
            // further down the list.
            tvDate.visibility = View.GONE
        }
    }

    /**
     * Colors the last match of msg in des, skipping that span if msg is absent. When des ends with
     * the click-to-check string, that tail is underlined and tinted with the brand color. For
     * example, "Cry detected, tap to check" with msg "Cry" colors "Cry" and styles the ending.
     */
    private fun formatMsg(view: TextView, des: String, msg: String, color: Int) {
        val spannable = SpannableString(des)
        val colorSpan = ForegroundColorSpan(color)
        val index = des.lastIndexOf(msg)
        if (index >= 0) {
            spannable.setSpan(colorSpan, index, index + msg.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (des.endsWith(context.getString(R.string.alarm_click_to_check))) {
            val index0 = des.lastIndexOf(context.getString(R.string.alarm_click_to_check))
            spannable.setSpan(UnderlineSpan(), index0, index0 + context.getString(R.string.alarm_click_to_check).length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.brand_color)), index0, index0 + context.getString(R.string.alarm_click_to_check).length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        view.text = spannable
    }
}
