/*
 * Shows a centred reminder popup with two buttons whose texts the caller sets through chained
 * setters. Cancel only dismisses, while OK dismisses and then runs onOkClick. The setters write to
 * views bound in onViewCreated, so they must be called after that has run.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.dravafen.baby.R
import razerdp.basepopup.BasePopupWindow

class FdaChangeRemindDialog(context: Context, private val onOkClick: () -> Unit) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        setContentView(createPopupById(R.layout.dialog_ios_style_remind))
    }

    private lateinit var titleGroup: Group
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvOk: TextView


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        titleGroup = contentView.findViewById(R.id.group_title)
        tvTitle = contentView.findViewById(R.id.tv_title)
        tvContent = contentView.findViewById(R.id.tv_content)
        tvCancel = contentView.findViewById(R.id.tv_cancel)
        tvOk = contentView.findViewById(R.id.tv_ok)

        tvCancel.setOnClickListener {
            dismiss()
        }

        tvOk.setOnClickListener {
            dismiss()
            onOkClick()
        }
    }


    /**
     * An empty title hides the whole title group instead of leaving a blank line. A non-empty
     * title shows the group again and sets its text.
     */
    fun setTitle(title: String): FdaChangeRemindDialog {
        if (title.isEmpty()) {
            titleGroup.visibility = View.GONE
        } else {
            titleGroup.visibility = View.VISIBLE
            tvTitle.text = title
        }
        return this
    }


    fun setContent(content: String): FdaChangeRemindDialog {
        tvContent.text = content
        return this
    }


    /**
     * An empty text hides the cancel button so that only OK remains. Nothing here makes the button
     * visible again when a later text is not empty.
     */
    fun setCancelText(text: String): FdaChangeRemindDialog {
        tvCancel.text = text
        if (TextUtils.isEmpty(text)) {
            tvCancel.visibility = View.GONE
        }
        return this
    }

    fun setOkText(text: String): FdaChangeRemindDialog {
        tvOk.text = text
        return this
    }

}
