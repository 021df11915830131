/*
 * Offers a bottom popup for choosing Fahrenheit or Celsius and reports the choice through the
 * callback passed to the constructor. The last known unit is kept in unitSelect: setCurrentUnit
 * sets it and colours the two options. A tap reports a unit only when it differs from that value.
 * Every tap on an option or on cancel closes the popup.
 */
package com.dravafen.baby.setting.personal.account

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog

class TempUnitSetDialog(
    context: Context,
    val onUnitSelect: (String) -> Unit
) : BaseBottomPopDialog(context) {

    /**
     * Defaults to Fahrenheit, so without a call to setCurrentUnit a tap on ℉ reports nothing.
     */
    private var unitSelect = TEMP_UNIT_F

    init {
        setContentView(createPopupById(R.layout.dialog_temp_unit_set_bottom))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<TextView>(R.id.tv_temp_f).apply {
            setOnClickListener {
                // Example: after setCurrentUnit("℃"), tapping ℉ calls onUnitSelect("℉"), while
                // tapping ℃ only dismisses.
                if (unitSelect != TEMP_UNIT_F) {
                    unitSelect = TEMP_UNIT_F
                    onUnitSelect(unitSelect)
                }
                dismiss()
            }
        }
        contentView.findViewById<TextView>(R.id.tv_temp_c).apply {
            setOnClickListener {
                if (unitSelect != TEMP_UNIT_C) {
                    unitSelect = TEMP_UNIT_C
                    onUnitSelect(unitSelect)
                }
                dismiss()
            }
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    fun setCurrentUnit(unit: String): TempUnitSetDialog {
        unitSelect = unit
        // Any value other than "℉" is treated as Celsius here, so an unrecognised unit highlights
        // the Celsius option while unitSelect keeps the given string.
        if (unit == "℉") {
            contentView.findViewById<TextView>(R.id.tv_temp_f).apply {
                setTextColor(ContextCompat.getColor(this@TempUnitSetDialog.context, R.color.brand_color))
            }
            contentView.findViewById<TextView>(R.id.tv_temp_c).apply {
                setTextColor(ContextCompat.getColor(this@TempUnitSetDialog.context, R.color.title_2))
            }
        } else {
            contentView.findViewById<TextView>(R.id.tv_temp_f).apply {
                setTextColor(ContextCompat.getColor(this@TempUnitSetDialog.context, R.color.title_2))
            }
            contentView.findViewById<TextView>(R.id.tv_temp_c).apply {
                setTextColor(ContextCompat.getColor(this@TempUnitSetDialog.context, R.color.brand_color))
            }
        }
        // Returns the dialog so the call can be chained, for example before showing it.
        return this
    }

    companion object {
        val TEMP_UNIT_F = "℉"
        val TEMP_UNIT_C = "℃"
    }

}
