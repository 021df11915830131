/*
 * Binds each ChildBean to one row of a selectable child list. convert shows the avatar image, or,
 * when the avatar is empty, an uppercase first-letter badge over a circle tinted by row position.
 * It then sets the name, a dot or circle mark from bean.selected, and an overlay when bean.useless
 * is true. Every view is set on each call, so a recycled row keeps nothing from its previous item.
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

import java.util.Locale

class GroupSelectAdapter(layoutResId: Int, childList: MutableList<ChildBean>, val optionType: Int) :
    BaseQuickAdapter<ChildBean, BaseViewHolder>(layoutResId, childList) {
    /**
     * Tint colors for letter badges, picked by adapter position modulo the list size.
     */
    private val colorArray: MutableList<Int> =
        mutableListOf(
            R.color.color_child_boy_01,
            R.color.color_child_boy_02,
            R.color.color_child_boy_03,
            R.color.color_child_girl_01,
            R.color.color_child_girl_02,
            R.color.color_child_girl_03
        )

    override fun convert(holder: BaseViewHolder, bean: ChildBean) {
        if (!StringUtil.isEmpty(bean.avatar)) {
            holder.setGone(R.id.tv_name_avatar, true)
            holder.setVisible(R.id.iv_avatar, true)
            holder.setVisible(R.id.iv_bg, false)
            val avatar = holder.getView<CircleImageView>(R.id.iv_avatar)
            avatar.setUrl(bean.avatar)
        } else {
            holder.setVisible(R.id.tv_name_avatar, true)
            holder.setGone(R.id.iv_avatar, true)
            holder.setVisible(R.id.iv_bg, true)
            // Expects a non-empty nickname, since substring(0, 1) throws on an empty string; a
            // nickname of "mia" shows "M".
            holder.setText(R.id.tv_name_avatar, bean.nickname.substring(
                0,
                1
            ).uppercase(Locale.ROOT))
            holder.getView<CircleImageView>(R.id.iv_avatar).setUrl(bean.avatar)
            // mutate() gives this row its own drawable state, so the setColor below does not tint
            // other rows that load the same shape; the cast below needs that shape to be a
            // GradientDrawable.
            holder.setImageDrawable(R.id.iv_bg, ContextCompat.getDrawable(context, R.drawable.shape_round_pink)?.mutate())
            val drawable = holder.getView<ImageView>(R.id.iv_bg).drawable as GradientDrawable
            // With six colors, row 7 gives 7 % 6 = 1, which is color_child_boy_02.
            drawable.setColor(ContextCompat.getColor(context, colorArray[holder.adapterPosition % colorArray.size]))
        }
        holder.setText(R.id.tv_name, bean.nickname)
        // Passing false keeps the selection mark visible on every row.
        holder.setGone(R.id.iv_selected, false)
        if (bean.selected == 1) {
            holder.getView<ImageView>(R.id.iv_selected).setImageResource(R.mipmap.ic_dot)
        } else {
            holder.getView<ImageView>(R.id.iv_selected).setImageResource(R.mipmap.ic_circle)
        }
        if (bean.useless) {
            holder.setVisible(R.id.view_useless, true)
        } else {
            holder.setGone(R.id.view_useless, true)
        }
    }
}
