/*
 * Binds camera message entries to list rows, showing the message text, attached picture and
 * formatted time. A row has a gray background when msgCode is "1" and white otherwise.
 * BaseQuickAdapter calls convert once per visible row, and loading the picture is left to
 * ResourceUtil.
 */
package com.dravafen.baby.video.playback.sdcard

import android.text.TextUtils
import android.util.Log
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.camera.utils.ResourceUtil
import com.dravafen.baby.utils.DateUtil
import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean

class PlaybackRecordAdapter02(layoutResId: Int, childrenList: MutableList<CameraMessageBean>) :
        BaseQuickAdapter<CameraMessageBean, BaseViewHolder>(layoutResId, childrenList) {
    private val TAG: String = "ActivityAlarmRecordAdap"


    override fun convert(helper: BaseViewHolder, item: CameraMessageBean) {
        

        var tvDes: TextView = helper.getView(R.id.tv_des)
        var tvCheck: TextView = helper.getView(R.id.tv_check)
        var tvTime: TextView = helper.getView(R.id.tv_time)
        var ivPre: DecryptImageView = helper.getView(R.id.iv_pre)
        tvDes.text = item.msgTypeContent
        if (!TextUtils.isEmpty(item.attachPics)) {
            ResourceUtil.loadImage4DecryptImageView(ivPre, item.attachPics)
        } else {
            // Clearing the image keeps a reused holder from showing a previous message's picture
            // when this one has none.
            ivPre.setImageDrawable(null)
        }

        // The message time is multiplied by 1000 before formatting, and any formatting exception
        // shows "--" instead.
        val time = try {
            DateUtil.getJodaNormalFormatTimeByTimeStamp(
                (item.time * 1000L).toString(), false, true
            )
        } catch (e: Exception) {
            Log.e("e", "转换日期报错", e)
            "--"
        }
        tvTime.text = time
        // This is an exact string comparison, so "01" or a null code falls to white. Setting a
        // color in both branches resets recycled rows.
        if(item.msgCode == "1"){
            helper.setBackgroundColor(R.id.ll_item, ContextCompat.getColor(context, R.color.gray_e6e6e6))
        }else{
            helper.setBackgroundColor(R.id.ll_item, ContextCompat.getColor(context, R.color.white))
        }
    }
}
