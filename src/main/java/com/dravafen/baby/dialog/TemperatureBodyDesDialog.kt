/*
 * Shows a fixed bottom popup built from the body-temperature description layout, whose only
 * behaviour is closing when the close icon is tapped.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog

class TemperatureBodyDesDialog(context: Context) : BaseBottomPopDialog(context) {

    private var unit = ""

    init {
        setContentView(createPopupById(R.layout.dialog_temp_body_des))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

}
