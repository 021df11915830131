/*
 * Binds each scene to a list row: rows with a positive id show a name tied to the matching child,
 * a switch, a settings icon and a type-based icon, while other rows show their description and an
 * icon parsed from avatar. Toggling the switch reports only the row's adapter position, so the
 * caller works out the new status from its own data.
 */
package com.dravafen.baby.newhome.scenes.list

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.widget.SwitchButton

/**
 * 场景列表适配器
 */
class ScenesAdapter(resId: Int, scenesList: MutableList<ScenesResultBean>,  val onScenesStatusChange: (Int) -> Unit) : BaseQuickAdapter<ScenesResultBean, BaseViewHolder>(resId, scenesList) {
	override fun convert(holder: BaseViewHolder, item: ScenesResultBean) {
		holder.getView<ConstraintLayout>(R.id.cl_root).background = ContextCompat.getDrawable(context,R.drawable.selector_circle_r_10_white)
		holder.setText(R.id.tv_scenes_des, item.des)
		if (item.id > 0) {
			// Looks up the child whose id equals group_id as a string; if none is found, the plain
			// scene name is used.
			ChildModel.getInstance().getChildByChildId(item.group_id.toString())?.let {
				holder.setText(R.id.tv_scenes_name, ResourceUtil.getInstance().formatObjectBelong(it.nickname, item.name))
			} ?: run {
				holder.setText(R.id.tv_scenes_name, item.name)
			}
			holder.setGone(R.id.tv_scenes_des,true)
			holder.setVisible(R.id.sb_scenes_switch,true)
			holder.setVisible(R.id.iv_scenes_setting,true)
			// Type is negated before matching, so type 2 hits -2 and shows the feeding icon; types
			// outside 1 to 4 set no icon.
			when (-item.type) {
				-1 -> holder.setImageResource(R.id.iv_scenes_icon, R.mipmap.ic_scenes_change_diaper)
				-2 -> holder.setImageResource(R.id.iv_scenes_icon, R.mipmap.ic_scenes_feeding)
				-3 -> holder.setImageResource(R.id.iv_scenes_icon, R.mipmap.ic_scenes_wakeup)
				-4 -> holder.setImageResource(R.id.iv_scenes_icon, R.mipmap.ic_scenes_sleep)
			}
		} else {
			holder.setText(R.id.tv_scenes_name, item.name)
			holder.setVisible(R.id.tv_scenes_des, true)
			holder.setGone(R.id.sb_scenes_switch,true)
			holder.setVisible(R.id.iv_scenes_setting,false)
			// avatar must hold a numeric resource id; a non-numeric string throws
			// NumberFormatException.
			holder.setImageResource(R.id.iv_scenes_icon, item.avatar.toInt())
		}

		holder.getView<SwitchButton>(R.id.sb_scenes_switch).setChecked(item.status == 1,false)
        holder.getView<SwitchButton>(R.id.sb_scenes_switch).setOnCheckedChangeListener { view, isChecked ->
			onScenesStatusChange.invoke(holder.adapterPosition)
        }
	}
}
