/*
 * Renders each ChildBean as a TextView label in a draggable list and picks one of three looks. The
 * current user's entry is plain text with no chip. An unselected child is a gray round badge that
 * shows one uppercase initial. A selected child is a blue pill that shows the nickname. Nicknames
 * longer than eleven characters are cut. After layout, each label's minimum width is raised to its
 * measured height so the chip is never narrower than it is tall.
 */
package com.dravafen.baby.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.widget.badgeview.BGABadgeViewUtil

class ChildInHomeTitleAdapter(layoutResId: Int, childList: MutableList<ChildBean>) :
    BaseQuickAdapter<ChildBean, BaseViewHolder>(layoutResId, childList), DraggableModule {
    override fun convert(holder: BaseViewHolder, item: ChildBean) {
        val tvChild = holder.getView<TextView>(R.id.tv_child)
        var nickName: String? = ""
        // The comparison with true means a null isCurrentUser is treated as false, so that entry
        // falls through to the selected check.
        if (item.isCurrentUser == true) {
            nickName = item.nickname
            tvChild.setTextColor(ContextCompat.getColor(context, R.color.title_2))
            // The label has no chip in the layout: no background and no padding.
            tvChild.background = null
            tvChild.setPadding(0, 0, 0, 0)
            // Worked example: a 14-character nickname becomes its first 11 characters plus "...",
            // and a nickname of 11 characters or fewer is shown unchanged.
            if (!TextUtils.isEmpty(nickName) && nickName!!.length > 11) {
                nickName = nickName.substring(0, 11) + "..."
            }
            tvChild.text = nickName
        } else {
            // Only a selected value of 0 gives the gray initial badge; any other number takes the
            // blue full-name branch.
            if (item.selected == 0) {
                nickName = item.nickname
                // Only the first character is shown, uppercased. An empty nickname makes first()
                // throw, and a null one makes the !! throw.
                tvChild.text = nickName!!.first().toString().uppercase()
                tvChild.setTextColor(ContextCompat.getColor(context, R.color.title_3))
                tvChild.background = ContextCompat.getDrawable(context, R.drawable.shape_round_all_gray)
                tvChild.setPadding(
                    BGABadgeViewUtil.dp2px(context, 4.0F),
                    BGABadgeViewUtil.dp2px(context, 4.0F),
                    BGABadgeViewUtil.dp2px(context, 4.0F),
                    BGABadgeViewUtil.dp2px(context, 4.0F)
                )
            } else {
                nickName = item.nickname
                if (!TextUtils.isEmpty(nickName) && nickName!!.length > 11) {
                    nickName = nickName.substring(0, 11) + "..."
                }
                tvChild.text = nickName
                tvChild.setTextColor(ContextCompat.getColor(context, R.color.title_2))
                tvChild.background = ContextCompat.getDrawable(context, R.drawable.shape_round_all_blue)
                tvChild.setPadding(
                    BGABadgeViewUtil.dp2px(context, 12.0F),
                    BGABadgeViewUtil.dp2px(context, 4.0F),
                    BGABadgeViewUtil.dp2px(context, 12.0F),
                    BGABadgeViewUtil.dp2px(context, 4.0F)
                )
            }

        }
        // Keep the label at least as wide as it is tall once measured
        tvChild.post {
            // The call is posted so that it runs after measurement; before layout, measuredHeight
            // is still 0.
            tvChild.minWidth = tvChild.measuredHeight
        }
    }
}
