/*
 * Binds each ChildBean row in a selectable list of children or rooms. A row shows the avatar image
 * when a URL is present, otherwise an uppercase initial over a round background tinted by row
 * position. It also shows the name, a dot or circle selection marker unless the adapter was built
 * for the add-group option, and an overlay for beans flagged useless. optionType is fixed at
 * construction, so every row of one adapter follows the same marker rule.
 */
package com.dravafen.baby.setting.child.select

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.baby.widget.CircleImageView

class ChildOrRoomSelectAdapter(layoutResId: Int, childList: MutableList<ChildBean>, val optionType: Int) :
    BaseQuickAdapter<ChildBean, BaseViewHolder>(layoutResId, childList) {
    /**
     * Six colors, girl shades first and boy shades last; rows cycle through them by position, not
     * by the child's gender.
     */
    private val colorArray = mutableListOf<Int>(
        R.color.color_child_girl_01,
        R.color.color_child_girl_02,
        R.color.color_child_girl_03,
        R.color.color_child_boy_01,
        R.color.color_child_boy_02,
        R.color.color_child_boy_03
    )

    override fun convert(holder: BaseViewHolder, bean: ChildBean) {
        if (!StringUtil.isEmpty(bean.avatar)) {
            holder.setGone(R.id.tv_name_avatar, true)
            holder.setVisible(R.id.iv_avatar, true)
            holder.setVisible(R.id.iv_bg, false)
            holder.getView<CircleImageView>(R.id.iv_avatar).setUrl(bean.avatar)
        } else {
            holder.setVisible(R.id.tv_name_avatar, true)
            holder.setGone(R.id.iv_avatar, true)
            holder.setVisible(R.id.iv_bg, true)
            holder.setText(R.id.tv_name_avatar, bean.nickname.substring(0, 1).uppercase())
            holder.getView<CircleImageView>(R.id.iv_avatar).setUrl(bean.avatar)
            // mutate() gives this row its own drawable state, so the color set below does not tint
            // other rows that loaded the same shape.
            holder.setImageDrawable(R.id.iv_bg, ContextCompat.getDrawable(context, R.drawable.shape_round_pink)?.mutate())
            // Example: row 7 gives 7 % 6 = 1, the second girl color; rows 0 and 6 share the first.
            val pinkDrawable = holder.getView<ImageView>(R.id.iv_bg).drawable
            // Tint the round background with a color picked by list position
            (pinkDrawable as GradientDrawable).setColor(
                ContextCompat.getColor(
                    context, colorArray[holder.bindingAdapterPosition % (colorArray.size)]
                )
            )
        }
        holder.setText(R.id.tv_name, bean.nickname)
        if (optionType == ChildOrRoomChooseActivity.OPTION_TYPE_ADD_GROUP) {
            holder.setGone(R.id.iv_selected, true)
        } else {
            holder.setGone(R.id.iv_selected, false)
            // Only a value of 1 shows the dot; any other value shows the empty circle.
            if (bean.selected == 1) {
                holder.getView<ImageView>(R.id.iv_selected).setImageResource(R.mipmap.ic_dot)
            } else {
                holder.getView<ImageView>(R.id.iv_selected).setImageResource(R.mipmap.ic_circle)
            }

        }
        // Each branch sets visibility both ways because recycled holders keep the previous row's
        // state.
        if (bean.useless) {
            holder.setVisible(R.id.view_useless, true)
        } else {
            holder.setGone(R.id.view_useless, true)
        }
    }

}
