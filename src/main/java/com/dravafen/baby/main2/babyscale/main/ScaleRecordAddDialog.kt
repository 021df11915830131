/*
 * Bottom popup for entering a weight, length and head measurement on three ScaleRulerViews, plus a
 * date from a CalendarView. The rulers report changes through listeners that store the values in
 * string fields starting at "0.0". Save passes those three strings and the calendar's date text to
 * the constructor callback without closing the popup, while Cancel only closes it. The chainable
 * setters push a value and unit into one ruler each.
 */
package com.dravafen.baby.main2.babyscale.main

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.gynb.view.views.CalendarView
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog
import com.dravafen.baby.widget.ScaleRulerView
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("ViewConstructor")
class ScaleRecordAddDialog(context: Context, onOkClickListener: (weight:String,height:String,heightcircle:String,date:String) -> Unit) :
    BaseBottomPopDialog(context) {
    private lateinit var srvWeight: ScaleRulerView
    private lateinit var srvHeight: ScaleRulerView
    private lateinit var srvHc: ScaleRulerView
    private var weight: String = "0.0"
    private var height: String = "0.0"
    private var hc: String = "0.0"
    private val onOkClickListener=onOkClickListener

    /**
     * Uses the same MM-dd-yyyy layout that the calendar is set with and whose selections are
     * parsed below.
     */
    private val dateFormat = SimpleDateFormat("MM-dd-yyyy")

    /**
     * These setters dereference lateinit rulers, so they work only after onViewCreated has
     * assigned them. Each ruler gets its own type number: 0, 1 or 2.
     */
    fun setWeight(weight:String,unit:String):ScaleRecordAddDialog{
        srvWeight?.setTypeAndUnit(0, unit)
        srvWeight?.setValue(weight)
        return this
    }
    fun setHeight(height:String,unit:String):ScaleRecordAddDialog{
        srvHeight?.setTypeAndUnit(1, unit)
        srvHeight?.setValue(height)
        return this
    }
    fun setHc(hc:String,unit:String):ScaleRecordAddDialog{
        srvHc?.setTypeAndUnit(2, unit)
        srvHc?.setValue(hc)
        return this
    }
    /**
     * Changes only the weight ruler's editability.
     */
    fun setEditEnable(editable:Boolean):ScaleRecordAddDialog{
        srvWeight?.setEditEnable(editable)
        return this
    }
    fun setDate(date:String):ScaleRecordAddDialog{
        return this
    }

    init {
        contentView = createPopupById(R.layout.dialog_scale_record_add)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        srvWeight = contentView.findViewById(R.id.srv_weight)
        srvHeight = contentView.findViewById(R.id.srv_height)
        srvHc = contentView.findViewById(R.id.srv_hc)
        val cvDate = contentView.findViewById<CalendarView>(R.id.cv_date)
        cvDate.setTime(dateFormat.format(Date()))
        cvDate.setOnDateSelectChangeListener {
            val sel=it.split("-")
            val now=dateFormat.format(Date()).split("-")
            // A date after today is reset to today
            if ((sel[2]+sel[0]+sel[1]).compareTo(now[2]+now[0]+now[1])>0){
                cvDate.setTime(dateFormat.format(Date()))
            }
        }
        contentView.findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // Any value a ruler has not reported since creation is sent as the initial "0.0".
            onOkClickListener.invoke(weight,height,hc,cvDate.getTime())
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        srvWeight.onValueChangeListener = object : ScaleRulerView.OnValueChangeListener {
            override fun onValueChange(value: String) {
                weight = value
            }
        }
        srvHeight.onValueChangeListener = object : ScaleRulerView.OnValueChangeListener {
            override fun onValueChange(value: String) {
                height = value
            }
        }
        srvHc.onValueChangeListener = object : ScaleRulerView.OnValueChangeListener {
            override fun onValueChange(value: String) {
                hc = value
            }
        }
    }
}
