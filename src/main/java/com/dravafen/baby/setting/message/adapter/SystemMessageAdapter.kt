/*
 * Binds system message items into rows and reports row clicks to a single optional listener. For
 * each item it shows a device icon chosen from device_type and sub_type, the formatted send time,
 * the title and the content. It hides the upgrade label. The check icon shows only while
 * isSelectMode is true, and it reflects the item's isSelected flag.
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
import com.dravafen.baby.utils.ResourceUtil

class SystemMessageAdapter(layoutResId: Int, messageList: MutableList<MessageBean.Item>?) :
    BaseQuickAdapter<MessageBean.Item, BaseViewHolder>(layoutResId, messageList), LoadMoreModule {

    /**
     * Read only while binding and when a row is clicked, so callers must refresh the rows after
     * changing it for the check icons to appear or disappear.
     */
    var isSelectMode: Boolean = false

    interface OnMsgItemClickListener {
        fun onItemClick(position: Int, selectMode: Boolean)
    }

    var onMsgItemClickListener: OnMsgItemClickListener? = null

    override fun convert(helper: BaseViewHolder, item: MessageBean.Item) {
        helper.setGone(R.id.tv_upgrade , true)


        if (isSelectMode) {
            helper.setGone(R.id.iv_check, false)
            if (item.isSelected) {
                // This relies on the caller flipping item.isSelected and rebinding, because the
                // adapter never changes it.
                helper.setImageResource(R.id.iv_check, R.mipmap.ic_check_select)
            } else {
                helper.setImageResource(R.id.iv_check, R.mipmap.ic_check_unselect)
            }
        } else {
            helper.setGone(R.id.iv_check, true)
        }

        helper.setGone(R.id.tv_upgrade , true)

        // The icon comes from ResourceUtil by device type and subtype, not from item.image as in
        // TopMessageAdapter.
        Glide.with(context)
            .load(ResourceUtil.getInstance().getDeviceIconByType(item.device_type, item.sub_type))
            .into(helper.getView<ImageView>(R.id.iv_pic))

        helper.setText(R.id.tv_time, DateUtil.getJodaNormalFormatTimeByTimeStamp(item.send_at, true, false))
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_content, item.content)

        // The listener is set again on every bind. The position is read when the click happens, so
        // it matches the row's current place in the list.
        helper.getView<ConstraintLayout>(R.id.cl_content).setOnClickListener {
            if (onMsgItemClickListener != null) {
                onMsgItemClickListener!!.onItemClick(helper.adapterPosition, isSelectMode)
            }
        }
    }
}
