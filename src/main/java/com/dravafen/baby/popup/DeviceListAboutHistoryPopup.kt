/*
 * Shows a bottom popup that lists devices and passes the tapped row's position to the caller's
 * callback before closing. The cancel row closes the popup without calling the callback. The list
 * is bound in onViewCreated, which attaches a coloured two-dp divider and the nested adapter. The
 * adapter labels each row with the device's own name. When that name is blank, it builds a label
 * from a default name for the device's type and sub-type, combined with the nickname of the child
 * linked to that device if there is one.
 */
package com.dravafen.baby.popup

import android.content.Context
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.utils.DeviceDefaultNameUnit
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.widget.BaseBottomPopDialog
import com.dravafen.baby.widget.EasyItemDecoration

class DeviceListAboutHistoryPopup(context: Context, private val deviceList:MutableList<DeviceBean>,private val onItemClick:(index:Int)->Unit)
    :BaseBottomPopDialog(context) {


    private lateinit var llCancel: LinearLayoutCompat
    private lateinit var rvList: RecyclerView

    init {
        setContentView(createPopupById(R.layout.popup_device_list_about_history))
    }


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        llCancel = contentView.findViewById(R.id.ll_dialog_cancel)
        rvList = contentView.findViewById(R.id.rv_list)

        // The adapter gets the same deviceList reference the caller supplied, so a position sent
        // to onItemClick indexes straight into the caller's list.
        val historyAdapter = DeviceListHistoryAdapter(R.layout.item_device_list_history,deviceList)
        rvList.addItemDecoration(
            EasyItemDecoration.Builder()
                .setTransparent(false)
                .setOrientation(EasyItemDecoration.ORIENTATION_VERTICAL)
                .setDividerHeight(ScreenUtils.dp2px(context, 2f))
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.bg_color
                    )
                ).build()
        )
        rvList.adapter = historyAdapter
        // The callback runs before dismiss, so the popup is still showing while the caller handles
        // the position; the adapter and view arguments are not used.
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick.invoke(position)
            dismiss()
        }
        // Cancel only closes the popup; onItemClick is not called on this path.
        llCancel.setOnClickListener {
            dismiss()
        }

    }


    class DeviceListHistoryAdapter(baseLayoutResId: Int, data: MutableList<DeviceBean>) : BaseQuickAdapter<DeviceBean, BaseViewHolder>(baseLayoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: DeviceBean) {
            // A null or empty name falls back to a built label; any non-empty name is shown as is.
            if (item.name.isNullOrEmpty()) {
                val defaultName: String =
                    DeviceDefaultNameUnit.getDefaultName(item.type, item.sub_type)
                val childFromDevice: ChildBean? =
                    ChildModel.getInstance().getChildByDeviceId(item.id)
                var nick: String? = null
                // If a child is found for this device id, the label is formatObjectBelong of the
                // child's nickname and the default name; otherwise the default name alone is
                // shown.
                if (childFromDevice != null) {
                    nick =
                        ResourceUtil.getInstance().formatObjectBelong(childFromDevice.nickname, defaultName)
                } else {
                    nick = defaultName
                }
                holder.setText(R.id.tv_opt_name, nick)
            } else {
                holder.setText(R.id.tv_opt_name, item.name)
            }
        }
    }
}
