/*
 * Shows a one-time guide overlay on the child list. It closes when the user taps its content or
 * taps outside it, because outside dismissal is turned on in init.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.View
import com.dravafen.baby.R
import razerdp.basepopup.BasePopupWindow

/**
 * Describe:引导弹窗
 */
class ChildSortGuideDialogInChildList(context: Context):BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.dialog_child_sort_guide_in_child_list))
        setOutSideDismiss(true)

    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // A tap anywhere on the guide content closes it.
        contentView.setOnClickListener {
            dismiss()
        }
    }
}
