/*
 * Shows a centered popup with a code string passed in through setCode, and an OK view that only
 * dismisses it.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.dravafen.baby.R
import razerdp.basepopup.BasePopupWindow

class TwoStepVerifyCodeReceiveDialog(context: Context):BasePopupWindow(context) {

    private lateinit var tvCode:TextView

    private lateinit var tvOk:TextView

    init {
        this.popupGravity = Gravity.CENTER
        contentView = createPopupById(R.layout.dialog_two_step_verify_code)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvCode = contentView.findViewById(R.id.tv_code)
        tvOk = contentView.findViewById(R.id.tv_ok)
        tvOk.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Writes into tvCode, which is lateinit and assigned only in onViewCreated, so this must be
     * called after the content view exists. It returns the dialog so calls can be chained.
     */
    fun setCode(content: String):TwoStepVerifyCodeReceiveDialog{
        tvCode.text = content
        return this
    }
}
