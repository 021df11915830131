/*
 * Bottom popup for picking an integer temperature drop threshold on a seek bar. The caption
 * follows every progress step, while degreeSet changes only when a drag finishes, and the save
 * button hands that value to the callback after dismissing; cancel closes without calling back.
 */
package com.dravafen.baby.setting.baby.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog
import com.dravafen.baby.widget.ValueSeekBar

class DropTemperatureTimeAlarmDialog(context: Context, private val currentValue: Int, private val onValueSet: (time: Int) -> Unit)
    : BaseBottomPopDialog(context) {

    init {
        setContentView(createPopupById(R.layout.dialog_temp_drop_alarm_time_set))
        setPopupGravity(Gravity.BOTTOM)
    }

    private lateinit var tvDes: TextView

    /**
     * Seeded from currentValue so an untouched dialog saves the value it was opened with.
     */
    private var degreeSet: Int = currentValue

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        tvDes = contentView.findViewById(R.id.tv_des)
        // The caption shows the opening value before any drag, through the same format string used
        // while dragging.
        tvDes.text = String.format(context.getString(R.string.function_baby_temperature_subtitle_prompt), currentValue)

        val bar = contentView.findViewById<ValueSeekBar>(R.id.vsb_bar)
        bar.setValue(currentValue)
        bar.setOnProgressChangedListener(object : ValueSeekBar.OnProcessChangedListener {
                    override fun onProgressChanged(value: Int) {
                        tvDes.text = String.format(context.getString(R.string.function_baby_temperature_subtitle_prompt), value)
                    }

                    // Intermediate positions never reach degreeSet; only the value at the end of a
                    // drag is kept.
                    override fun onProgressChangeEnd(value: Int) {
                        degreeSet = value
                    }
                })

        contentView.findViewById<TextView>(R.id.tv_cancel)
                .setOnClickListener {
                    dismiss()
                }

        contentView.findViewById<TextView>(R.id.tv_save)
                .setOnClickListener {
                    // onValueSet runs after dismiss, with the degree committed by the last
                    // finished drag, or currentValue if there was none.
                    dismiss()
                    onValueSet(degreeSet)
                }
    }
}
