/*
 * Shows a centered popup with a title, a message, a cancel button and an OK button. The four text
 * views are bound in onViewCreated, so the setters only work after that binding has run. Each
 * setter returns the dialog so calls can be chained. Both buttons dismiss the popup, and only OK
 * then runs the callback.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.nordarel.baby.R
import razerdp.basepopup.BasePopupWindow

/**
 * ios样式的提示框
 */
class iOSStyleRemindDialog(context: Context, private val onOkClick: () -> Unit) : BasePopupWindow(context) {

    /**
     * 标题
     */
    private lateinit var tvTitle: TextView

    /**
     * 内容
     */
    private lateinit var tvContent: TextView

    /**
     * 取消
     */
    private lateinit var tvCancel: TextView

    /**
     * 确认(推荐选项)
     */
    private lateinit var tvOk: TextView

    init {
        popupGravity = Gravity.CENTER
        setContentView(createPopupById(R.layout.dialog_ios_style_remind))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvTitle = contentView.findViewById(R.id.tv_title)
        tvContent = contentView.findViewById(R.id.tv_content)
        tvCancel = contentView.findViewById(R.id.tv_cancel)
        tvOk = contentView.findViewById(R.id.tv_ok)
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvOk.setOnClickListener {
            // Dismissal comes first, so onOkClick runs after the popup has already been closed.
            dismiss()
            onOkClick()
        }
    }

    fun setTitle(title: String): iOSStyleRemindDialog {
        // An empty title hides the title row instead of leaving a blank line.
        if (title.isEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        }
        return this
    }

    fun setContent(content: String): iOSStyleRemindDialog {
        tvContent.text = content
        return this
    }

    fun setCancelText(text: String): iOSStyleRemindDialog {
        tvCancel.text = text
        // Empty cancel text hides the cancel button and resets the OK text to a normal typeface.
        if (TextUtils.isEmpty(text)) {
            tvCancel.visibility = View.GONE
            tvOk.setTypeface(null, Typeface.NORMAL)
        }
        return this
    }

    fun setOkText(text: String): iOSStyleRemindDialog {
        tvOk.text = text
        return this
    }
}
