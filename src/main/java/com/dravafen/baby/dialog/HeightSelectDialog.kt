/*
 * Bottom picker for height with three non-cyclic wheels: whole numbers 0 to 100, one decimal digit
 * 0 to 9, and a unit of in or cm. The incoming value, which defaults to 20.0 in, is split at its
 * decimal point to set the starting wheel positions. The done button joins the integer and digit
 * labels into a string such as "20.5" and passes it with the unit to onValueSet. The back and next
 * buttons commit the current choice before calling their own callbacks.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gynb.view.views.ArrayWheelAdapter
import com.gynb.view.views.WheelView
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog

class HeightSelectDialog(
    context: Context,
    private var currentValue: String?, // 默认 20.0
    private var currentUnit: String?, // 默认 in
    private val onValueSet: (String, String) -> Unit,
    private val onPreClick: () -> Unit,
    private val onNextClick: () -> Unit
) : BaseBottomPopDialog(context) {

    private lateinit var intAdapter: ArrayWheelAdapter<String>
    private lateinit var floatAdapter: ArrayWheelAdapter<String>
    private lateinit var unitAdapter: ArrayWheelAdapter<String>

    init {
        setContentView(createPopupById(R.layout.dialog_height_select))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val wvInt = contentView.findViewById<WheelView>(R.id.wv_int)
        val wvFloat = contentView.findViewById<WheelView>(R.id.wv_float)
        val wvUnit = contentView.findViewById<WheelView>(R.id.wv_unit)

        wvInt.setCyclic(false)
        wvFloat.setCyclic(false)
        wvUnit.setCyclic(false)

        val intList = createIntArray()
        val floatList = createFloatArray()
        val unitList = arrayListOf("in", "cm")

        intAdapter = ArrayWheelAdapter(intList, 0)
        floatAdapter = ArrayWheelAdapter(floatList, 0)
        unitAdapter = ArrayWheelAdapter(unitList, 0)
        wvInt.adapter = intAdapter
        wvFloat.adapter = floatAdapter
        wvUnit.adapter = unitAdapter

        currentValue = currentValue ?: "20.0"
        currentUnit = currentUnit ?: "in"

        // Commas become dots, so "20,5" splits the same way as "20.5"; the normalised string is
        // stored back into currentValue.
        val afterReplace = currentValue!!.replace(",", ".")
        currentValue = afterReplace
        val valueArray = afterReplace.split(".")
        // For "20.5" the parts are ["20", "5"], so the integer wheel looks for "20." and the digit
        // wheel looks for "5"; a value with no dot, such as "20", selects "20." and digit 0.
        if (valueArray.size > 1) {
            // A dot is appended because every integer label ends with one.
            wvInt.setCurrentItem(intList.indexOf("${valueArray[0]}."))
            wvFloat.setCurrentItem(floatList.indexOf(currentValue!!.split(".")[1]))
        } else if (valueArray.size == 1) {
            wvInt.setCurrentItem(intList.indexOf("${valueArray[0]}."))
            wvFloat.setCurrentItem(floatList.indexOf("0"))
        } else {
            wvInt.setCurrentItem(intList.indexOf("20."))
            wvFloat.setCurrentItem(floatList.indexOf("0"))
        }
        wvUnit.setCurrentItem(unitList.indexOf(currentUnit!!))

        wvInt.setDividerType(WheelView.DividerType.FILL)
        wvUnit.setDividerType(WheelView.DividerType.FILL)

        contentView.findViewById<TextView>(R.id.tv_done).setOnClickListener {
            // Joining works because integer labels carry the dot: "20." + "5" gives "20.5".
            val value = intList[wvInt.currentItem] + floatList[wvFloat.currentItem]
            val unit = unitList[wvUnit.currentItem]
            onValueSet(value, unit)
            dismiss()
        }

        contentView.findViewById<ImageView>(R.id.iv_pre).setOnClickListener {
            // Committing first means onValueSet and dismiss run before the back or next callback.
            contentView.findViewById<TextView>(R.id.tv_done).performClick()
            onPreClick()
        }

        contentView.findViewById<ImageView>(R.id.iv_next).setOnClickListener {
            contentView.findViewById<TextView>(R.id.tv_done).performClick()
            onNextClick()
        }
    }


    /**
     * Builds 101 labels, "0." through "100.", with the dot already attached so each label reads as
     * the integer part of a decimal.
     */
    private fun createIntArray(): ArrayList<String> {
        val intList = ArrayList<String>()
        for (i in 0..100) {
            intList.add("$i.")
        }
        return intList
    }

    // 0-9
    private fun createFloatArray(): ArrayList<String> {
        val floatList = ArrayList<String>()
        for (i in 0 until 10) {
            floatList.add("$i")
        }
        return floatList
    }
}
