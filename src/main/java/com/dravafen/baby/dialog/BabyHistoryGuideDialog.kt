/*
 * Shows a centered popup from the baby history guide layout, with one button that closes it and
 * then runs the caller's onOkClick callback.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.dravafen.baby.R
import com.dravafen.baby.utils.sp.SPUtils

import razerdp.basepopup.BasePopupWindow

class BabyHistoryGuideDialog(context: Context,private val onOkClick:()->Unit) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        contentView = createPopupById(R.layout.layout_guide_baby_history_data)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val tvOk = contentView.findViewById<TextView>(R.id.tv_ok)
        tvOk.setOnClickListener {
            dismiss()
            onOkClick()
        }
        // Once the stored trial flag is true, the button is labelled as a purchase action, but its
        // click still only dismisses and calls onOkClick.
        if(SPUtils.getBoolean("BABY_HEALTH_DATA_HAD_TRIAL",false)){
            tvOk.text = context.getString(R.string.purchase_action)
        }else{
            tvOk.text = context.getString(R.string.confirm)
        }
    }

}
