/*
 * Bottom popup holding a calendar that starts at the given time string, with a close icon and a
 * getter for the calendar's time.
 */
package com.dravafen.baby.main2.babyscale.history

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.gynb.view.views.CalendarView
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog

class MonthSelectDialog(context: Context,  private var currentValue: String) : BaseBottomPopDialog(context) {

    private lateinit var cvDate:CalendarView

    init {
        setContentView(createPopupById(R.layout.dialog_month_select))
    }

    /**
     * cvDate is a lateinit set here, so calling getCurrentDate before this runs throws.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        cvDate= contentView.findViewById(R.id.cv_date)
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        cvDate.time = currentValue
    }

    /**
     * Reads the calendar's time, not currentValue, so it reflects any change made in the calendar.
     */
    fun getCurrentDate(): String {
        return cvDate.time
    }

}
