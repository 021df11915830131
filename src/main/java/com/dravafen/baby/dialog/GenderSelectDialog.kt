/*
 * Bottom wheel picker for gender. One non-cyclic wheel shows boy/girl labels when isChild is true,
 * or male/female labels otherwise, and it starts at the given value or a default. The done button
 * passes the selected label to onValueSet and closes the popup. The back button does the same and
 * then calls onPreClick.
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

class GenderSelectDialog(
    context: Context,
    private var isChild: Boolean,
    private var currentValue: String?,
    private val onValueSet: (String) -> Unit,
    private val onPreClick: () -> Unit
) : BaseBottomPopDialog(context) {

    private var genderAdapter: ArrayWheelAdapter<String>? = null

    init {
        setContentView(createPopupById(R.layout.dialog_gender_select))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val wvGender = contentView.findViewById<WheelView>(R.id.wv_gender)
        wvGender.setCyclic(false)

        val genders = if (isChild) {
            arrayListOf(context.getString(R.string.gender_boy), context.getString(R.string.gender_girl))
        } else {
            arrayListOf(context.getString(R.string.gender_male), context.getString(R.string.gender_female))
        }
        val genderAdapter = ArrayWheelAdapter(genders, 10)
        this.genderAdapter = genderAdapter
        wvGender.adapter = genderAdapter

        // A null value falls back to the girl or female label; a string not found in genders makes
        // indexOf return -1.
        val currentValue = currentValue ?: if (isChild) {
            context.getString(R.string.gender_girl)
        } else {
            context.getString(R.string.gender_female)
        }
        this.currentValue = currentValue
        wvGender.currentItem = genders.indexOf(currentValue)

        contentView.findViewById<TextView>(R.id.tv_done).setOnClickListener {
            // The label is read at the wheel's position when the button is clicked, so callers get
            // a localized display string, not a code.
            val gender = genders[wvGender.currentItem]
            onValueSet(gender)
            dismiss()
        }

        contentView.findViewById<ImageView>(R.id.iv_pre).setOnClickListener {
            // This runs done first, so onValueSet and dismiss happen before onPreClick.
            contentView.findViewById<TextView>(R.id.tv_done).performClick()
            onPreClick()
        }
    }
}
