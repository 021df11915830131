/*
 * Offers a bottom popup with three non-cyclic wheels for a weight: a whole-number part, one
 * decimal digit and a unit of lbs or kg. In onViewCreated, the incoming value and unit are parsed
 * into wheel positions. The done view joins the selected items back into a string, passes it to
 * onValueSet and dismisses the popup. The previous and next arrows reuse the done handler, so they
 * save and dismiss first and then run their own callback.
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

class WeightSelectDialog(
    context: Context,
    private var currentValue: String?,
    private var currentUnit: String?,
    private val onValueSet:(value:String,unit:String)->Unit,
    private val onPreClick:()->Unit,
    private val onNextClick:()->Unit,
) : BaseBottomPopDialog(
    context
) {

    private lateinit var intAdapter:ArrayWheelAdapter<String>
    private lateinit var floatAdapter:ArrayWheelAdapter<String>
    private lateinit var unitAdapter:ArrayWheelAdapter<String>
    init {
        contentView = createPopupById(R.layout.dialog_weight_select)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val wvInt:WheelView = contentView.findViewById(R.id.wv_int)
        val wvFloat:WheelView = contentView.findViewById(R.id.wv_float)
        val wvUnit:WheelView = contentView.findViewById(R.id.wv_unit)

        wvInt.isCyclic = false
        wvFloat.isCyclic = false
        wvUnit.isCyclic = false

        val intList:ArrayList<String> = createIntArray()
        val floatList:ArrayList<String> = createFloatArray()
        val unitList:ArrayList<String> = arrayListOf("lbs","kg")

        intAdapter = ArrayWheelAdapter(intList, 0)
        floatAdapter = ArrayWheelAdapter(floatList, 0)
        unitAdapter = ArrayWheelAdapter(unitList, 0)

        wvInt.adapter = intAdapter
        wvFloat.adapter =floatAdapter
        wvUnit.adapter = unitAdapter

        // Null inputs fall back to 7.0 lbs before parsing.
        currentValue = currentValue ?: "7.0"
        currentUnit = currentUnit ?: "lbs"

        // A comma decimal separator becomes a dot, so "12,5" and "12.5" both split into ["12",
        // "5"]. This selects "12." (index 11) on the int wheel and "5" (index 5) on the decimal
        // wheel.
        currentValue = currentValue!!.replace(",",".")
        val floatArray = currentValue!!.split(".")
        if(floatArray.size > 1){
            wvInt.currentItem = intList.indexOf(floatArray[0]+".")
            wvFloat.currentItem = floatList.indexOf(currentValue!!.split(".")[1])
        }else if(floatArray.size == 1){
            wvInt.currentItem = intList.indexOf(floatArray[0]+".")
            wvFloat.currentItem = floatList.indexOf("0")
        }else{
            wvInt.currentItem = intList.indexOf("7.")
            wvFloat.currentItem = floatList.indexOf("0")
        }
        wvUnit.currentItem = unitList.indexOf(currentUnit)

        wvInt.setDividerType(WheelView.DividerType.FILL)
        wvUnit.setDividerType(WheelView.DividerType.FILL)
        val tvDone:TextView = contentView.findViewById(R.id.tv_done)
        tvDone.setOnClickListener {
            // Int items keep a trailing dot, so "12." plus "5" yields "12.5".
            val value:String = intList[wvInt.currentItem] +floatList[wvFloat.currentItem]
            val unit:String = unitList[wvUnit.currentItem]
            onValueSet(value,unit)
            dismiss()
        }

        val ivPre:ImageView = contentView.findViewById(R.id.iv_pre)
        val ivNext:ImageView = contentView.findViewById(R.id.iv_next)
        ivPre.setOnClickListener {
            tvDone.performClick()
            onPreClick()
        }
        ivNext.setOnClickListener {
            tvDone.performClick()
            onNextClick()
        }
    }

    /**
     * Yields "1." through "20.". The trailing dot lets the done handler build a decimal by plain
     * concatenation, and lets parsing find the whole part by appending a dot to floatArray[0].
     */
    private fun createIntArray():ArrayList<String>{
        val list = ArrayList<String>()
        for (i in 1..20) {
            list.add("$i.")
        }
        return list
    }

    private fun createFloatArray():ArrayList<String>{
        val list = ArrayList<String>()
        for (i in 0..9) {
            list.add("$i")
        }
        return list
    }
}
