/*
 * Bottom popup that lets the user pick one string from unitArray on a non-cyclic wheel, with
 * currentValue preselected. Save passes the item under the wheel to onValueSet and dismisses;
 * Cancel only dismisses. init sets the layout, and onViewCreated then binds the title and wheel,
 * so setUnitList needs wvUnit assigned first.
 */
package com.dravafen.baby.main2.babyscale.setting

import android.content.Context
import android.view.View
import android.widget.TextView
import com.gynb.view.views.ArrayWheelAdapter
import com.gynb.view.views.WheelView
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog

class CommonUnitSelectDialog(
    context: Context,
    private val title: String,
    private val unitArray: ArrayList<String>,
    private var currentValue: String?,
    private val onValueSet: (String) -> Unit
) : BaseBottomPopDialog(context) {


    init {
        setContentView(createPopupById(R.layout.dialog_common_unit_select))
    }

    private lateinit var unitAdapter: ArrayWheelAdapter<String>
    private lateinit var wvUnit: WheelView

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        wvUnit = contentView.findViewById(R.id.wv_weight_unit)
        wvUnit.setCyclic(false)
        setUnitList()

        contentView.findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // The wheel index maps straight into unitArray because the adapter was built from that
            // same list.
            val unit = unitArray[wvUnit.currentItem]
            onValueSet(unit)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    fun setUnitList() {
        unitAdapter = ArrayWheelAdapter(unitArray, 10)
        wvUnit.setAdapter(unitAdapter)
        // A null currentValue is replaced by the gender_female string before the lookup.
        currentValue = currentValue ?: context.getString(R.string.gender_female)
        // indexOf gives the first matching position, or -1 when the value is absent; for example,
        // "lbs" in kg, lbs, st:lb, g gives 1.
        wvUnit.currentItem = unitArray.indexOf(currentValue)
    }
}
