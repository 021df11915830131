/*
 * Bottom popup with a two-item wheel, Celsius at index 0 and Fahrenheit at index 1, preselected on
 * currentUnit. Save dismisses and reports the selected symbol with its wheel index; cancel only
 * dismisses.
 */
package com.dravafen.baby.setting.baby.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.gynb.view.views.ArrayWheelAdapter
import com.gynb.view.views.WheelView
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog

class TemperatureUnitSelectDialog(context: Context, private val currentUnit: String, private val onUnitSet: (unit: String, index: Int) -> Unit)
    : BaseBottomPopDialog(context) {

    companion object {
        const val TEMP_TYPE_F = "℉"
        const val TEMP_TYPE_C = "℃"
    }

    private lateinit var unitAdapter: ArrayWheelAdapter<String>

    /**
     * Overwritten with currentUnit in onViewCreated, so this default holds only before the view
     * exists.
     */
    private var unitSet = TEMP_TYPE_F
    private var position = 0

    init {
        setContentView(createPopupById(R.layout.dialog_temperature_unit_set))
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        val vUnits = contentView.findViewById<WheelView>(R.id.wv_unit)

        val unitList = arrayListOf(TEMP_TYPE_C, TEMP_TYPE_F)
        unitAdapter = ArrayWheelAdapter(unitList, 2)
        vUnits.isCyclic = false
        vUnits.adapter = unitAdapter
        // A currentUnit matching neither symbol makes indexOf return -1, and unitSet then keeps
        // that string until the wheel is scrolled.
        vUnits.currentItem = unitList.indexOf(currentUnit)
        unitSet = currentUnit
        // Read back from the wheel so an unscrolled save reports the index the wheel actually
        // shows.
        position = vUnits.currentItem
        vUnits.setOnItemSelectedListener { index ->
            unitSet = unitList[index]
            position = index
        }

        contentView.findViewById<TextView>(R.id.tv_cancel)
                .setOnClickListener {
                    dismiss()
                }

        contentView.findViewById<TextView>(R.id.tv_save)
                .setOnClickListener {
                    dismiss()
                    onUnitSet(unitSet, position)
                }
    }
}
