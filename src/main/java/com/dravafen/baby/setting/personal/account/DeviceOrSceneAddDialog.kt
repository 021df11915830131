/*
 * Shows a bottom popup with add device, add scene and add child entries. Each entry runs the
 * callback passed to the constructor and then closes the popup, and cancel only closes it. The
 * scene row is hidden every time the view is created.
 */
package com.dravafen.baby.setting.personal.account

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.dravafen.baby.R
import com.dravafen.baby.newhome.NewHomeModel
import com.dravafen.baby.widget.BaseBottomPopDialog

class DeviceOrSceneAddDialog(
    context: Context,
    private val onDeviceAdd: () -> Unit,
    private val onSceneAdd: () -> Unit,
    private val onChildAdd: () -> Unit,
) : BaseBottomPopDialog(context) {

    init {
        setContentView(createPopupById(R.layout.dialog_device_or_sense_add))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        NewHomeModel(null).showScenes()

        // Scene entry is always hidden
        contentView.findViewById<LinearLayoutCompat>(R.id.ll_scene_add).apply {
            visibility = View.GONE
        }
        //设备
        contentView.findViewById<TextView>(R.id.tv_add_device).setOnClickListener { onDeviceAdd.invoke(); dismiss() }
        contentView.findViewById<TextView>(R.id.tv_add_scene).setOnClickListener { onSceneAdd.invoke(); dismiss() }
        contentView.findViewById<TextView>(R.id.tv_add_child).setOnClickListener { onChildAdd.invoke(); dismiss() }
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

}
