/*
 * Shows a bottom popup of temperature standards with a Celsius section and a Fahrenheit section,
 * only one of which is visible at a time. The visible section follows the unit string and is
 * reapplied when the view is created and whenever setTempUnit changes the unit.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog

class TemperatureStandardDialog(context: Context) : BaseBottomPopDialog(context) {

    private var unit: String? = ""

    init {
        setContentView(createPopupById(R.layout.dialog_temp_standard))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        resetViewWithUnitChange()
    }

    fun setTempUnit(unit: String?) {
        this.unit = unit
        resetViewWithUnitChange()
    }

    private fun resetViewWithUnitChange() {
        // Celsius is shown only for a non-empty unit containing no F in either case, such as "°C";
        // "f", "°F", null and empty all fall through to Fahrenheit.
        if (!unit.isNullOrEmpty()) {
            if (!this.unit!!.uppercase().contains("F")) {
                getContentView().findViewById<LinearLayoutCompat>(R.id.ll_unit_c)
                    .setVisibility(View.VISIBLE)
                getContentView().findViewById<LinearLayoutCompat>(R.id.ll_unit_f)
                    .setVisibility(View.GONE)
                return
            }
        }
        getContentView().findViewById<LinearLayoutCompat>(R.id.ll_unit_c)
            .setVisibility(View.GONE)
        getContentView().findViewById<LinearLayoutCompat>(R.id.ll_unit_f)
            .setVisibility(View.VISIBLE)
    }

}
