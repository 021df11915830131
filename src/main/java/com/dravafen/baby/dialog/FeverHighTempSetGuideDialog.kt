/*
 * Shows a full-screen guide popup that closes when its content is tapped, and stores the flag
 * GUIDE_SHOW_FEVER_HIGH_TEMP_SET in SPUtils.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.View
import com.dravafen.baby.R
import com.dravafen.baby.utils.sp.SPUtils
import razerdp.basepopup.BasePopupFlag
import razerdp.basepopup.BasePopupWindow

class FeverHighTempSetGuideDialog(context: Context) : BasePopupWindow(context) {
    init {
        setContentView(createPopupById(R.layout.dialog_fever_high_temp_set))
        setOverlayStatusbarMode(BasePopupFlag.OVERLAY_MASK)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.setOnClickListener { dismiss() }
        // The flag is written when the view is created, not on dismiss, so it is set even if the
        // popup is never tapped.
        SPUtils.putBoolean("GUIDE_SHOW_FEVER_HIGH_TEMP_SET", true)
    }
}
