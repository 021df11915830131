/*
 * Shows a bottom dialog with a CalendarView preset to currentValue and hands back the picked value
 * as the calendar's time string. The done button reports the value and dismisses. The next icon
 * reuses that path by clicking done itself and then calls onNextClick, so a caller always receives
 * onValueSet before onNextClick.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gynb.view.views.CalendarView
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog

class DateSelectDialog(context: Context,
                       private var currentValue: String?,
                       private val onValueSet: (String) -> Unit,
                       private val onNextClick: () -> Unit
): BaseBottomPopDialog(context) {

    init {
        setContentView(createPopupById(R.layout.dialog_date_select))
    }

    private lateinit var tvTitle: TextView

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvTitle = contentView.findViewById(R.id.tv_title)
        val dateView = contentView.findViewById<CalendarView>(R.id.cv_date)
        dateView.setTime(currentValue)

        contentView.findViewById<TextView>(R.id.tv_done).setOnClickListener {
            onValueSet(dateView.time)
            dismiss()
        }

        contentView.findViewById<ImageView>(R.id.iv_next).setOnClickListener {
            contentView.findViewById<TextView>(R.id.tv_done).performClick()
            onNextClick.invoke()
        }
    }


    /**
     * tvTitle is lateinit and is assigned in onViewCreated, so this only works once that has run.
     */
    fun setTitle(title: String): DateSelectDialog {
        tvTitle.text = title
        return this
    }
}
