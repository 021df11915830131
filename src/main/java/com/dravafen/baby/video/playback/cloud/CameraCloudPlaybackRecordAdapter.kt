/*
 * Binds each cloud recording time range to a list row, filling in its description, start time,
 * duration label and snapshot thumbnail, and tinting the row gray when the range's status is
 * SELECT. BaseQuickAdapter holds the list and calls convert for each row it shows. convert takes
 * the views from the holder and routes the snapshot through loadAlarmPic. encryptKey is read on
 * every bind, so it should be set before rows are drawn, or the list refreshed after it changes.
 */
package com.dravafen.baby.video.playback.cloud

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
import com.dravafen.baby.utils.DateUtil
import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean

class CameraCloudPlaybackRecordAdapter(layoutResId: Int, childrenList: MutableList<TimeRangeBean>) :
    BaseQuickAdapter<TimeRangeBean, BaseViewHolder>(layoutResId, childrenList) {
    private val TAG: String = "ActivityAlarmRecordAdap"

    /**
     * Empty until a caller assigns it; while it is empty, loadAlarmPic loads even version 2
     * snapshots without a key.
     */
    var encryptKey = ""

    override fun convert(helper: BaseViewHolder, item: TimeRangeBean) {
        var tvDes: TextView = helper.getView(R.id.tv_des)
        var tvCheck: TextView = helper.getView(R.id.tv_check)
        var tvTime: TextView = helper.getView(R.id.tv_time)
        var ivPre: DecryptImageView = helper.getView(R.id.iv_pre)
        val timeLength = helper.getView<TextView>(R.id.tv_time_length)
        timeLength.visibility = View.VISIBLE
        tvDes.text = item.describe
        if (!TextUtils.isEmpty(item.getSnapshotUrl())) {
            loadAlarmPic(ivPre, item)
        } else {
            // Holders are reused, so clearing the image stops a row without a snapshot from
            // keeping an earlier row's picture.
            ivPre.setImageDrawable(null)
        }

        // The start time is scaled by 1000 and passed as a string. Any exception from formatting
        // puts "--" in the time field instead of breaking the bind.
        val time = try {
            DateUtil.getJodaNormalFormatTimeByTimeStamp(
                (item.getStartTime() * 1000L).toString(),
                false,
                true
            )
        } catch (e: Exception) {
            Log.e("e", "转换日期报错", e)
            "--"
        }
        tvTime.text = time
        // Both branches set a color so that a reused row never keeps the gray of a previously
        // selected item.
        if (item.status == TimeRangeBean.STATUS.SELECT) {
            helper.setBackgroundColor(
                R.id.ll_item,
                ContextCompat.getColor(context, R.color.gray_e6e6e6)
            )
        } else {
            helper.setBackgroundColor(
                R.id.ll_item,
                ContextCompat.getColor(context, R.color.white)
            )
        }

        // Duration is end minus start, so a start of 100 and an end of 160 give 60, which
        // formatDuration turns into the label text. A zero result hides the label, while any
        // non-zero value, negative included, shows it.
        var duration = (item.endTime - item.startTime).toInt()
        timeLength.text = DateUtil.formatDuration(duration)
        if(duration == 0){
            timeLength.visibility = View.GONE
        }else{
            timeLength.visibility = View.VISIBLE
        }
    }

    private fun loadAlarmPic(snapshotView: DecryptImageView, bean: TimeRangeBean) {

        // Version 2 snapshots are decrypted with the key when one is set
        if (bean.getV() == 2 && !TextUtils.isEmpty(encryptKey)) {
            // The key is converted to bytes with the platform default charset and passed along
            // with the URL.
            snapshotView.setImageURI(bean.getSnapshotUrl(), encryptKey.toByteArray())

        } else {
            snapshotView.setImageURI(bean.getSnapshotUrl())

        }
    }

    /**
     * Colors the last occurrence of msg inside des. If msg does not occur, that span is skipped.
     * If des ends with the click-to-check string, that tail is also underlined and given the brand
     * color. For example, des "Motion, tap to check" with msg "Motion" gets color on "Motion" and
     * brand styling on the tail.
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
            spannable.setSpan(
                UnderlineSpan(),
                index0,
                index0 + context.getString(R.string.alarm_click_to_check).length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.brand_color)),
                index0,
                index0 + context.getString(R.string.alarm_click_to_check).length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        view.text = spannable
    }
}
