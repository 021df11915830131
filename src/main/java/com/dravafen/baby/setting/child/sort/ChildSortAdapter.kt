/*
 * Binds each ChildBean to a row of a reorderable child list whose rows slide open to show a delete
 * action. Rows show an avatar image or a colored first-letter badge, and each row's LeftSlideView
 * is given the adapter's RecyclerView and reset on every bind. DraggableModule adds the library's
 * drag support. Tapping the delete text reports the row's current position to
 * onDeleteClickListener, which the owning screen sets.
 */
package com.dravafen.baby.setting.child.sort

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.baby.widget.CircleImageView
import com.dravafen.baby.widget.LeftSlideView

import java.util.Locale

class ChildSortAdapter(layoutResId: Int, childList: MutableList<ChildBean>) :
    BaseQuickAdapter<ChildBean, BaseViewHolder>(layoutResId, childList), DraggableModule {
    private val colorGirlArray: MutableList<Int> = mutableListOf(
        R.color.color_child_girl_01,
        R.color.color_child_girl_02,
        R.color.color_child_girl_03
    )
    private val colorBoyArray: MutableList<Int> = mutableListOf(
        R.color.color_child_boy_01,
        R.color.color_child_boy_02,
        R.color.color_child_boy_03
    )
    /**
     * Optional; while it is null, delete taps do nothing.
     */
    var onDeleteClickListener: OnDeleteClickListener? = null
    /**
     * Girl colors come first in this list, so position 4 gives 4 % 6 = 4, which is
     * color_child_boy_02.
     */
    private val colorArray: MutableList<Int> = mutableListOf(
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
            val ivAvatar = holder.getView<CircleImageView>(R.id.iv_avatar)
            ivAvatar.setUrl(bean.avatar)
        } else {
            holder.setVisible(R.id.tv_name_avatar, true)
            holder.setGone(R.id.iv_avatar, true)
            holder.setVisible(R.id.iv_bg, true)
            // Throws on an empty nickname; Locale.ROOT keeps the uppercase letter independent of
            // the device language.
            holder.setText(R.id.tv_name_avatar, bean.nickname.substring(
                0,
                1
            ).uppercase(Locale.ROOT))
            holder.getView<CircleImageView>(R.id.iv_avatar).setUrl(bean.avatar)
            // Mutated so that tinting this row's shape leaves other rows that use the same
            // drawable untouched.
            holder.setImageDrawable(R.id.iv_bg, ContextCompat.getDrawable(context, R.drawable.shape_round_pink)?.mutate())
            val drawable = holder.getView<ImageView>(R.id.iv_bg).drawable as GradientDrawable
            drawable.setColor(ContextCompat.getColor(context, colorArray[holder.adapterPosition % colorArray.size]))
        }
        holder.setText(R.id.tv_name, bean.nickname)
        holder.getView<LeftSlideView>(R.id.left_child).setRecyclerView(
            recyclerView
        )
        // Reset on each bind because holders are reused, so a row does not start with slide state
        // left by its previous item.
        holder.getView<LeftSlideView>(R.id.left_child).resetDelStatus()
        holder.getView<TextView>(R.id.tv_delete).setOnClickListener { view: View? ->
            if (onDeleteClickListener != null) {
                // adapterPosition is read at click time, so after drags or removals the reported
                // index matches the row's current place; it can be RecyclerView.NO_POSITION while
                // the row is being removed.
                onDeleteClickListener!!.onDeleteClick(holder.adapterPosition)
            }
        }
    }

    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int)
    }
}
