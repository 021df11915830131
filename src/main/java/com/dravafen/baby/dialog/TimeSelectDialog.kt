/*
 * Shows a bottom popup with day, hour and minute wheels for picking a moment within the last 30
 * days, and reports the choice through onValueSet as a label plus epoch milliseconds.
 * onViewCreated builds the wheel data, preselects a default or the given timeStamp, and wires the
 * done and cancel buttons. createDayArray fills the day labels and the parallel dateList together,
 * so one wheel index selects both a label and a date to parse.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.gynb.view.views.ArrayWheelAdapter
import com.gynb.view.views.WheelView
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class TimeSelectDialog(
    context: Context,
    private var timeStamp: Long,
    private val isStartTimeSet: Boolean,
    private val onValueSet: (String, Long) -> Unit
) : BaseBottomPopDialog(context) {

    fun isStartTimeSet():Boolean{
        return isStartTimeSet;
    }

    /**
     * The underscore separates the day part from HH:mm, so splitting the formatted preset recovers
     * the time.
     */
    private val weekTimeFormatter =
        DateTimeFormat.forPattern("MMM dd E_HH:mm").withZone(DateTimeZone.getDefault())
    private val normalFormatter =
        DateTimeFormat.forPattern("yyyy-MM-dd").withZone(DateTimeZone.getDefault())

    private lateinit var tvTitle: TextView
    private lateinit var hourAdapter: ArrayWheelAdapter<String>
    private lateinit var minAdapter: ArrayWheelAdapter<String>
    private lateinit var dayAdapter: ArrayWheelAdapter<String>
    /**
     * Holds a yyyy-MM-dd string for each day wheel position, oldest first.
     */
    private val dateList = mutableListOf<String>()

    init {
        setContentView(createPopupById(R.layout.dialog_time_select))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        val wvHour = contentView.findViewById<WheelView>(R.id.wv_hour)
        val wvMin = contentView.findViewById<WheelView>(R.id.wv_min)
        val wvDay = contentView.findViewById<WheelView>(R.id.wv_day)

        wvDay.setCyclic(false)

        hourAdapter = ArrayWheelAdapter(createHourArray(), 0)
        minAdapter = ArrayWheelAdapter(createMinArray(), 0)
        dayAdapter = ArrayWheelAdapter(createDayArray(), 0)

        wvHour.setAdapter(hourAdapter)
        wvMin.setAdapter(minAdapter)
        wvDay.setAdapter(dayAdapter)
        // A value of -1 means there is no preset: start times default to 00:00, and other times
        // default to the current hour and minute.
        if (timeStamp == -1L) {
            if(isStartTimeSet){
                wvHour.currentItem=0
                wvMin.currentItem=0
            }else{
                wvHour.currentItem =DateTime().withZone(DateTimeZone.getDefault()).hourOfDay
                wvMin.currentItem = DateTime().withZone(DateTimeZone.getDefault()).minuteOfHour
            }
            // The last day entry is today
            wvDay.currentItem = 29
        } else {
            var time = DateTime(timeStamp).withZone(DateTimeZone.getDefault()).toString(weekTimeFormatter)
            var date = DateTime(timeStamp).withZone(DateTimeZone.getDefault()).toString(normalFormatter)
            var arr = time.split("_")
            var hourMin = arr[1].split(":")
            // indexOf returns -1 when the preset date is not among the 30 entries of dateList.
            wvDay.currentItem = dateList.indexOf(date)
            wvHour.currentItem = hourAdapter.indexOf(hourMin[0])
            wvMin.currentItem = minAdapter.indexOf(hourMin[1])
        }
        contentView.findViewById<TextView>(R.id.tv_done).setOnClickListener {
            var hour = hourAdapter.getItem(wvHour.currentItem)
            var min = minAdapter.getItem(wvMin.currentItem)
            var day = dayAdapter.getItem(wvDay.currentItem)
            var date = dateList.get(wvDay.currentItem)
            // Rebuilds the moment from the stored date plus the selected zero-padded hour and
            // minute, parsed in the default zone, so seconds and milliseconds come out as zero.
            var dt =
                DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withZone(DateTimeZone.getDefault())
                    .parseDateTime("$date $hour:$min");
            // The label joins the day wheel's text with HH:mm, for example the today string
            // followed by " 08:05" when index 29, hour 08 and minute 05 are selected.
            onValueSet.invoke("$day $hour:$min", DateTime(dt).withZone(DateTimeZone.getDefault()).millis)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * tvTitle is assigned in onViewCreated, so calling this before then throws an
     * uninitialized-property exception.
     */
    fun setTitle(title: String): TimeSelectDialog {
        tvTitle.text = title
        return this;
    }

    private fun createHourArray(): ArrayList<String> {
        val result = ArrayList<String>()
        // Zero-padding to two digits matches the HH text from weekTimeFormatter, which is what the
        // preset lookup searches for.
        for (i in 0..23) {
            result.add("%02d".format(i))
        }
        return result
    }

    private fun createMinArray(): ArrayList<String> {
        val result = ArrayList<String>()
        for (i in 0..59) {
            result.add("%02d".format(i))
        }
        return result
    }

    private fun createDayArray(): ArrayList<String> {
        // Clearing first keeps dateList at exactly 30 entries, aligned with the returned labels,
        // if this is called again.
        dateList.clear()
        val result = ArrayList<String>()
        val format = DateTimeFormat.forPattern("MMM dd E")
        // i counts days back from today, so index 0 is 29 days ago and index 29 is today; each
        // offset is i times 86,400,000 ms, for example 2,505,600,000 ms for i = 29.
        for (i in 29 downTo 0) {
            when (i) {
                0 -> result.add(context.getString(R.string.camera_playback_today))
                else -> result.add(
                    DateTime(
                        DateTime().withZone(DateTimeZone.getDefault())
                            .plus(i * -1 * 24 * 60 * 60 * 1000L)
                    ).withZone(
                        DateTimeZone.getDefault()
                    ).toString(format)
                )
            }
            var date =
                DateTime(DateTime().withZone(DateTimeZone.getDefault()).plus(i * -1 * 24 * 60 * 60 * 1000L)).withZone(
                    DateTimeZone.getDefault()
                ).toString(
                    normalFormatter
                )
            dateList.add(date);

        }
        return result
    }
}
