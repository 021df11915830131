/*
 * A bottom sheet offers either to set or to remove the multiple view as the home page, depending
 * on a stored boolean flag. The flag picks both the title row's text and which caller callback a
 * tap runs. Every option closes the sheet.
 */
package com.dravafen.baby.main2.video.multi

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dravafen.baby.R
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.BaseBottomPopDialog

class SwitchHomeDialog(
    context: Context,
    private val onSetAsHomeClick: () -> Unit,
    private val onSetAsNormalClick: () -> Unit
) : BaseBottomPopDialog(context) {

    init {
        val contentView = createPopupById(R.layout.dialog_switch_to_home_or_multiple_view)
        setContentView(contentView)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        // The flag is read each time the view is built, and it defaults to false, so with no
        // stored value the sheet offers to set the home page. The dialog never writes this flag
        // itself.
        val isSetAsHome = SPUtils.getBoolean("MULTIPLE_VIDEO_AS_HOME_VIEW_2", false)
        if (isSetAsHome) {
            tvTitle.text = context.getString(R.string.multi_remove_as_homepage)
            tvTitle.setOnClickListener {
                // The callback runs before dismiss, so the caller's work starts while the sheet is
                // still showing.
                onSetAsNormalClick()
                dismiss()
            }
        } else {
            tvTitle.text = context.getString(R.string.multi_set_as_homepage)
            tvTitle.setOnClickListener {
                onSetAsHomeClick()
                dismiss()
            }
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

}
