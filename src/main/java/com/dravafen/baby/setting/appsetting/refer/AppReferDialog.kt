/*
 * Shows a centred popup built from the dialog_app_refer layout. The close icon runs onClose and
 * the share text runs onShare, and each then dismisses the popup. Each callback runs before
 * dismiss(), so it fires while the popup is still showing.
 */
package com.dravafen.baby.setting.appsetting.refer

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravafen.baby.R
import razerdp.basepopup.BasePopupWindow

class AppReferDialog(context: Context, val onShare: () -> Unit, val onClose: () -> Unit) :
    BasePopupWindow(context) {
    init {
        popupGravity = Gravity.CENTER
        contentView = createPopupById(R.layout.dialog_app_refer)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            onClose()
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_share).setOnClickListener {
            onShare()
            dismiss()
        }
    }
}
