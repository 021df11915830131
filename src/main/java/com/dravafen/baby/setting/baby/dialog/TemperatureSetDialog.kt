/*
 * Bottom popup with two wheels: one showing only the given unit label and one listing degrees from
 * buildDegreeList. The degree wheel starts on currentDegree, each selection overwrites degreeSet,
 * and save dismisses then passes degreeSet to the callback; cancel only dismisses.
 */
package com.dravafen.baby.setting.baby.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.gynb.view.views.ArrayWheelAdapter
import com.gynb.view.views.WheelView
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog
import kotlin.math.roundToInt

class TemperatureSetDialog(context: Context, private val unit: String, private val currentDegree: Float,
                           private val tempType: Int,
                           private val onDegreeSet: (degree: Float) -> Unit)
    : BaseBottomPopDialog(context) {

    private lateinit var unitAdapter: ArrayWheelAdapter<String>
    private lateinit var degreeAdapter: ArrayWheelAdapter<Float>

    init {
        setContentView(createPopupById(R.layout.dialog_temperature_set))
        setPopupGravity(Gravity.BOTTOM)
    }

    private var degreeSet = 0f

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        val vDegree = contentView.findViewById<WheelView>(R.id.wv_degree)
        val vUnit = contentView.findViewById<WheelView>(R.id.wv_unit)

        val unitList = arrayListOf(unit)
        unitAdapter = ArrayWheelAdapter(unitList, 1)
        vUnit.isCyclic = false
        vUnit.adapter = unitAdapter

        // Seeded before the wheel is built so saving without scrolling returns currentDegree.
        degreeSet = currentDegree
        val degreeList = buildDegreeList()
        degreeAdapter = ArrayWheelAdapter(degreeList, 5)
        vDegree.isCyclic = false
        vDegree.adapter = degreeAdapter
        // indexOf needs an exact Float match, so currentDegree must lie on the list's 0.1 grid;
        // any other value gives -1.
        vDegree.currentItem = degreeList.indexOf(currentDegree)
        vDegree.setOnItemSelectedListener { index ->
            degreeSet = degreeList[index]
        }

        contentView.findViewById<TextView>(R.id.tv_cancel)
                .setOnClickListener {
                    dismiss()
                }

        contentView.findViewById<TextView>(R.id.tv_save)
                .setOnClickListener {
                    dismiss()
                    onDegreeSet(degreeSet)
                }
    }

    // Selectable degrees in 0.1 steps; the range depends on the unit and the temperature type
    private fun buildDegreeList(): List<Float> {
        val list = ArrayList<Float>()

        val end: Float
        var start: Float

        // Any unit string other than the Celsius constant falls to the Fahrenheit ranges; tempType
        // 0 picks the upper range and any other value the lower one.
        if (TextUtils.equals(unit, TemperatureUnitSelectDialog.TEMP_TYPE_C)) {
            if (tempType == 0) {
                end = 43f
                start = 36.6f
            } else {
                end = 36.5f
                start = 20f
            }
        } else {
            if (tempType == 0) {
                end = 109.4f
                start = 96.7f
            } else {
                end = 96.5f
                start = 68f
            }
        }

        // A do-while, so start is added at least once. Each step rounds to one decimal rather than
        // adding 0.1 repeatedly: 36.6 gives (36.7 * 10).roundToInt() = 367, then 36.7, so 36.6 to
        // 43 yields 65 entries ending exactly at 43.
        do {
            list.add(start)
            start = ((start + 0.1f) * 10).roundToInt() / 10f

        } while (start <= end)

        return list
    }
}
