/*
 * Bottom popup that offers partial delete, delete all or cancel, and reports the choice through
 * the callback as an integer code.
 */
package com.dravafen.baby.device.video.playback.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dravafen.baby.widget.BaseBottomPopDialog
import com.nordarel.baby.R

class CameraPlaybackDeleteDialog(
    context: Context,
    val onDeleteCallback: (type: Int) -> Unit
) : BaseBottomPopDialog(context) {
    init {
        setContentView(createPopupById(R.layout.dialog_camera_playback_delete))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Code 0 means the part-delete button and 1 means delete-all. The callback runs before
        // dismiss, and cancel closes the dialog without calling it.
        contentView.findViewById<TextView>(R.id.tv_delete_part).setOnClickListener {
            onDeleteCallback(0)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_delete_all).setOnClickListener {
            onDeleteCallback(1)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }
}
