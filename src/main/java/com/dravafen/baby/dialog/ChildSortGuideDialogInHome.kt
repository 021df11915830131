/*
 * Shows a guide overlay on the home screen whose mask also covers the status bar. It closes when
 * the user taps its content. Unlike the child-list guide, init does not turn on outside dismissal
 * here.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.View
import com.dravafen.baby.R
import razerdp.basepopup.BasePopupFlag
import razerdp.basepopup.BasePopupWindow

/**
 * Describe:引导弹窗
 */
class ChildSortGuideDialogInHome(context: Context):BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.dialog_child_sort_guide_in_home))
        setOverlayStatusbarMode(BasePopupFlag.OVERLAY_MASK)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.setOnClickListener {
            dismiss()
        }
    }


}
