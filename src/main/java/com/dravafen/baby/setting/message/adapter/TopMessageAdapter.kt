/*
 * Binds message items into rows with the same select-mode check icon and click reporting as
 * SystemMessageAdapter. The picture is loaded from item.image, the content line shows sub_title,
 * and the upgrade label is left as it is. Callers set isSelectMode and isSelected, then rebind to
 * update the check icons.
 */
package com.dravafen.baby.setting.message.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.setting.message.bean.MessageBean
import com.dravafen.baby.utils.DateUtil

class TopMessageAdapter(layoutResId: Int, messageList: MutableList<MessageBean.Item>?) :
    BaseQuickAdapter<MessageBean.Item, BaseViewHolder>(layoutResId, messageList), LoadMoreModule {

    var isSelectMode: Boolean = false

    interface OnMsgItemClickListener {
        fun onItemClick(position: Int, selectMode: Boolean)
    }

    var onMsgItemClickListener: OnMsgItemClickListener? = null

    override fun convert(helper: BaseViewHolder, item: MessageBean.Item) {
        if (isSelectMode) {
            helper.setGone(R.id.iv_check, false)
            if (item.isSelected) {
                helper.setImageResource(R.id.iv_check, R.mipmap.ic_check_select)
            } else {
                helper.setImageResource(R.id.iv_check, R.mipmap.ic_check_unselect)
            }
        } else {
            helper.setGone(R.id.iv_check, true)
        }

        // Unlike SystemMessageAdapter, the picture is loaded straight from the item's image value.
        Glide.with(context).load(item.image).into(helper.getView<ImageView>(R.id.iv_pic))
        helper.setText(R.id.tv_title, item.title)
        // The second text line shows sub_title, not content.
        helper.setText(R.id.tv_content, item.sub_title)
        helper.setText(R.id.tv_time, DateUtil.getJodaNormalFormatTimeByTimeStamp(item.send_at, true, false))

        helper.getView<ConstraintLayout>(R.id.cl_content).setOnClickListener {
            if (onMsgItemClickListener != null) {
                onMsgItemClickListener!!.onItemClick(helper.adapterPosition, isSelectMode)
            }
        }
    }


}
