/*
 * Binds scenes to compact rows with a name, a type icon, a status switch and an optional end-time
 * label. The switch is enabled only while isScenesDeviceAllConnected is true, and changing that
 * flag rebinds every row. Toggling reports the adapter position and the new status, 1 for on and 0
 * for off.
 */
package com.dravafen.baby.newhome.scenes.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.widget.SwitchButton
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 场景列表适配器
 */
class ScenesAdapterAtNewHome(resId: Int, scenesList: MutableList<ScenesResultBean>, val onScenesStatusChange: (Int, Int) -> Unit) : BaseQuickAdapter<ScenesResultBean, BaseViewHolder>(resId, scenesList) {

	var isScenesDeviceAllConnected = false
		set(value) {
			// Rebinds only on an actual change, so setting the same value again causes no full
			// refresh.
			if (field != value) {
				field = value
				notifyDataSetChanged()
			}
		}
	private val dateFormat = SimpleDateFormat("HH:mm", Locale.ROOT)

	override fun convert(holder: BaseViewHolder, item: ScenesResultBean) {
		holder.setText(R.id.tv_scenes_name, item.name)
		if (item.id > 0) {
			holder.setVisible(R.id.sb_scenes_switch, true)
			when (-item.type) {
				-1 -> holder.setImageResource(R.id.iv_scenes_icon, R.mipmap.ic_scenes_change_diaper)
				-2 -> holder.setImageResource(R.id.iv_scenes_icon, R.mipmap.ic_scenes_feeding)
				-3 -> holder.setImageResource(R.id.iv_scenes_icon, R.mipmap.ic_scenes_wakeup)
				-4 -> holder.setImageResource(R.id.iv_scenes_icon, R.mipmap.ic_scenes_sleep)
			}
		} else {
			holder.setGone(R.id.sb_scenes_switch, true)
			holder.setImageResource(R.id.iv_scenes_icon, item.avatar.toInt())
		}

		holder.getView<SwitchButton>(R.id.sb_scenes_switch).setChecked(item.status == 1, false)
		holder.getView<SwitchButton>(R.id.sb_scenes_switch).isEnabled = isScenesDeviceAllConnected

		val leftTime = item.left_time
		// The label shows only when countdown is non-zero, status is on and left_time is above
		// zero; otherwise it is hidden.
		if (item.countdown == 0 || item.status == 0) {
			holder.setGone(R.id.tv_scenes_time, true)
		} else if (leftTime > 0) {
			holder.setVisible(R.id.tv_scenes_time, true)
			val date = Date()
			// left_time is in seconds: with 90 left at 10:00, the label reads 10:01 followed by
			// the off text.
			date.time += leftTime * 1000
			holder.setText(R.id.tv_scenes_time, "${dateFormat.format(date)} ${context.getString(R.string.off_A)}")
		} else {
			holder.setGone(R.id.tv_scenes_time, true)
		}

		holder.getView<SwitchButton>(R.id.sb_scenes_switch).setOnCheckedChangeListener { view, isChecked ->
			onScenesStatusChange.invoke(holder.adapterPosition, if (isChecked) 1 else 0)
		}
	}
}
