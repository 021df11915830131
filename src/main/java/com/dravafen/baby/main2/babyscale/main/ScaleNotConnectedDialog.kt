/*
 * Shows a centred popup saying the scale is not connected, and tapping outside does not close it.
 * The confirm button dismisses the popup and then runs the caller's callback, while the close icon
 * only dismisses it.
 */
package com.dravafen.baby.main2.babyscale.main

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravafen.baby.R
import razerdp.basepopup.BasePopupWindow

@SuppressLint("ViewConstructor")
class ScaleNotConnectedDialog(context: Context, private val onOkClickListener: () -> Unit) :
    BasePopupWindow(context) {
    init {
        contentView = createPopupById(R.layout.dialog_scale_not_connected)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        contentView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            // Runs after dismiss has been requested, once for each tap on confirm.
            onOkClickListener.invoke()
        }
        contentView.findViewById<ImageView>(R.id.view_right).setOnClickListener {
            dismiss()
        }
    }
}
