/*
 * Bottom popup for picking an integer breathing alarm time with a seek bar. The caption is
 * reformatted on every progress step, but the chosen value is committed only when a drag ends.
 * Save dismisses and passes the committed value to the callback; cancel only dismisses.
 */
package com.dravafen.baby.setting.baby.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.dravafen.baby.R
import com.dravafen.baby.widget.BaseBottomPopDialog
import com.dravafen.baby.widget.ValueSeekBar

class BreathingTimeAlarmDialog(context: Context, private val currentValue: Int, private val onValueSet: (time: Int) -> Unit)
    : BaseBottomPopDialog(context) {

    init {
        setContentView(createPopupById(R.layout.dialog_breathing_alarm_time_set))
        setPopupGravity(Gravity.BOTTOM)
    }

    private lateinit var tvDes: TextView

    /**
     * Starts at currentValue, so saving without dragging returns the value the dialog opened with.
     */
    private var timeSet: Int = currentValue

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        tvDes = contentView.findViewById(R.id.tv_des)
        tvDes.text = String.format(context.getString(R.string.function_baby_breath_harm), currentValue)

        val bar = contentView.findViewById<ValueSeekBar>(R.id.vsb_bar)
        bar.setValue(currentValue)
        bar.setOnProgressChangedListener(object : ValueSeekBar.OnProcessChangedListener {
                    // Only updates the caption; a save before this drag ends still sends the
                    // earlier value.
                    override fun onProgressChanged(value: Int) {
                        tvDes.text = String.format(context.getString(R.string.function_baby_breath_harm), value)
                    }

                    override fun onProgressChangeEnd(value: Int) {
                        timeSet = value
                    }
                })

        contentView.findViewById<TextView>(R.id.tv_cancel)
                .setOnClickListener {
                    dismiss()
                }

        contentView.findViewById<TextView>(R.id.tv_save)
                .setOnClickListener {
                    dismiss()
                    onValueSet(timeSet)
                }
    }
}
