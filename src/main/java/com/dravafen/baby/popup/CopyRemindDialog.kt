/*
 * Shows a popup at the top that, when its content is tapped, closes itself and then runs the
 * callback passed to show. Touches outside the popup are allowed.
 */
package com.dravafen.baby.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View

import com.dravafen.baby.R

import razerdp.basepopup.BasePopupWindow

class CopyRemindDialog(context: Context):BasePopupWindow(context) {

    private lateinit var onCopyClickListener: () -> Unit

    init {
        setContentView(createPopupById(R.layout.dialog_copy_remind))
        setBackgroundColor(Color.TRANSPARENT)
        popupGravity = Gravity.TOP
        isOutSideTouchable = true
    }


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.setOnClickListener {
            dismiss()
            onCopyClickListener.invoke()
        }


    }


    /**
     * Use this rather than showPopupWindow alone: it sets the lateinit listener first, so a tap on
     * the content never reads an uninitialized callback.
     */
    fun show(view: View, onCopyClickListener:(() -> Unit)){
        this.onCopyClickListener = onCopyClickListener
        showPopupWindow(view)
    }
}
