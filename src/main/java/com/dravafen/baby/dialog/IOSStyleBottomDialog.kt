/*
 * Bottom confirmation popup with a content text and OK and NO buttons. Each button dismisses the
 * popup and then calls its own callback. setContent and setButtonText write to lateinit views that
 * are bound in onViewCreated, so onViewCreated must run before they are called. Both return the
 * dialog so the calls can be chained.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog

class IOSStyleBottomDialog(
    context: Context,
    private val onOkClicked: () -> Unit,
    private val onNoClicked: () -> Unit,
):BaseBottomPopDialog(context) {

    private lateinit var tvContent: TextView
    private lateinit var tvOK: TextView
    private lateinit var tvNO: TextView
    init {
        setContentView(createPopupById(R.layout.dialog_ios_style_bottom))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvContent = contentView.findViewById(R.id.tv_content)
        tvOK = contentView.findViewById(R.id.tv_ok)
        tvNO = contentView.findViewById(R.id.tv_no)

        // Dismissal comes before the callback for both buttons, so a callback always runs after
        // the popup has been told to close.
        tvOK.setOnClickListener {
            dismiss()
            onOkClicked.invoke()
        }

        tvNO.setOnClickListener {
            dismiss()
            onNoClicked.invoke()
        }

    }

    fun setButtonText(okText: String, noText: String): IOSStyleBottomDialog {
        tvOK.text = okText
        tvNO.text = noText
        return this
    }

    fun setContent(content:String): IOSStyleBottomDialog {
        tvContent.text = content
        return this
    }
}
