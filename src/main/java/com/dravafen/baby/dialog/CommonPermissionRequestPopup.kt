/*
 * Shows a permission-request popup whose set-now button runs onSetNowClick and then dismisses,
 * while the close icon only dismisses. Callers fill in the title, tips, icon and top background
 * through setInfo, which returns the popup so the calls can be chained.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dravafen.baby.R
import razerdp.basepopup.BasePopupWindow

class CommonPermissionRequestPopup(
    context: Context,
    outsideDismiss: Boolean = true,
    val onSetNowClick: () -> Unit,
) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.popup_common_permission_request))
        setOutSideDismiss(outsideDismiss)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        findViewById<TextView>(R.id.tv_set).setOnClickListener {
            onSetNowClick.invoke()
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }


    /**
     * Writes straight into views from the layout set in init and returns this, so the call can
     * chain into showing the popup.
     */
    fun setInfo(title: String, tips: String, @DrawableRes iconResId: Int, @DrawableRes bgResId: Int): CommonPermissionRequestPopup {
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_tips).text = tips
        findViewById<ImageView>(R.id.iv_permission).setImageResource(iconResId)
        findViewById<View>(R.id.view_bg_top).setBackgroundResource(bgResId)
        return this
    }
}
