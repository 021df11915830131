/*
 * Shows a bottom popup with two server options and reports the user's pick through onServerSelect.
 * The callback fires only when the tapped option differs from the stored type, and either tap
 * closes the dialog. setCurrentServer stores the current type and highlights its option in
 * brand_color, with the other in title_2. It returns the dialog so it can be chained after
 * construction.
 */
package com.dravafen.baby.setting.help

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog

class TestConfigDialog(
    context: Context,
    val onServerSelect: (type: Int) -> Unit
) : BaseBottomPopDialog(context) {
    // 0 = test server, 1 = official server
    private var type = 0

    init {
        // The layout is set in init, so setCurrentServer can look up its text views as soon as the
        // dialog is constructed.
        contentView = createPopupById(R.layout.dialog_test_config)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<TextView>(R.id.tv_test_server).setOnClickListener {
            // Tapping the option that is already current only dismisses; the callback runs only on
            // a change of server.
            if (type != 0) {
                onServerSelect.invoke(0)
            }
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_official_server).setOnClickListener {
            if (type != 1) {
                onServerSelect.invoke(1)
            }
            dismiss()
        }
    }

    fun setCurrentServer(serverType: Int) : TestConfigDialog {
        type = serverType
        // Any value other than 0 counts as the official option, so 2 or -1 highlight the official
        // view just as 1 does.
        if (serverType == 0) {
            contentView.findViewById<TextView>(R.id.tv_test_server).setTextColor(ContextCompat.getColor(context, R.color.brand_color))
            contentView.findViewById<TextView>(R.id.tv_official_server).setTextColor(ContextCompat.getColor(context, R.color.title_2))
        } else {
            contentView.findViewById<TextView>(R.id.tv_test_server).setTextColor(ContextCompat.getColor(context, R.color.title_2))
            contentView.findViewById<TextView>(R.id.tv_official_server).setTextColor(ContextCompat.getColor(context, R.color.brand_color))
        }

        return this
    }
}
