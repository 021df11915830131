/*
 * Bottom popup for picking a schedule switch state: tapping the on or off row reports true or
 * false through onSwitchChange and then closes the dialog, while cancel closes it without calling
 * the callback.
 */
package com.dravafen.baby.setting.schedule.video

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog

class ScheduleSwitchSetDialog constructor(context: Context, val onSwitchChange: (on: Boolean) -> Unit) :
    BaseBottomPopDialog(context) {
    init {
        setContentView(createPopupById(R.layout.dialog_schedule_switch_set_bottom))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<TextView>(R.id.tv_on).apply {
            // The callback runs before dismiss, so the caller gets the choice while the dialog is
            // still showing.
            setOnClickListener {
                onSwitchChange(true)
                dismiss()
            }
        }
        contentView.findViewById<TextView>(R.id.tv_off).apply {
            setOnClickListener {
                onSwitchChange(false)
                dismiss()
            }
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).apply {
            setOnClickListener {
                dismiss()
            }
        }
    }
}
