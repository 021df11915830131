/*
 * Shows a reading beside low and high alarm thresholds in one of two inflated layouts.
 * setThreshold writes the threshold labels, and the range branch of setValue later reads those
 * labels back to choose alignment, so thresholds should be set before a range value. setValue
 * either shows one value placed in the left or right third, or splits an "a-b" string into two
 * values aligned left, right or center against the thresholds. Positioning runs inside post
 * blocks, after layout, so that measured widths are available.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.dravafen.baby.utils.FtoCUtils
import com.dravafen.baby.utils.roundToInt
import com.dravafen.baby.utils.roundToXFloat
import com.nordarel.baby.R
import kotlin.math.abs
import kotlin.math.roundToInt

class AlarmProgressView : LinearLayoutCompat {
    private val TAG = "AlarmProgressView"
    private var llValueGravity: LinearLayoutCompat
    private var llValue: LinearLayoutCompat
    private var tvValue: TextView
    private var tvValueUnit: TextView

    private var tvLow: TextView
    private var tvHigh: TextView

    //数值范围设置View
    private var llAlarmValueSet: LinearLayoutCompat

    //环境温度差值范围start
    private var llValueDrop: LinearLayoutCompat
    private var tvValueTo: TextView
    private var tvValueUnitTo: TextView
    private var tvValueFrom: TextView
    private var tvValueUnitFrom: TextView

    //environment temperature difference range ===end==


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(
        context, attrs, defStyleAttr
    ) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AlarmProgressView)
        // The apv_small attribute picks the compact layout, so every id looked up below must exist
        // in both layouts.
        if (ta.getBoolean(R.styleable.AlarmProgressView_apv_small, false)) {
            LayoutInflater.from(context).inflate(R.layout.view_alarm_progress_small, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_alarm_progress, this, true)
        }
        // The typed array is only needed to pick the layout, so it is recycled before the views
        // are looked up.
        ta.recycle()
        llValueGravity = findViewById(R.id.ll_value_gravity)
        //数值
        llValue = findViewById(R.id.ll_value)
        tvValue = findViewById(R.id.tv_value)
        tvValueUnit = findViewById(R.id.tv_value_unit)

        //设置数值
        tvLow = findViewById(R.id.tv_low)
        tvHigh = findViewById(R.id.tv_high)

        //数值范围设置View
        llAlarmValueSet = findViewById(R.id.ll_alarm_value_set)

        //环境温度 数值范围
        llValueDrop = findViewById(R.id.ll_value_drop)
        tvValueTo = findViewById(R.id.tv_value_to)
        tvValueUnitTo = findViewById(R.id.tv_value_unit_to)
        tvValueFrom = findViewById(R.id.tv_value_from)
        tvValueUnitFrom = findViewById(R.id.tv_value_unit_from)
    }


    fun setThreshold(low: Float, high: Float, unit: String?) {
        // A magnitude of exactly 255 or 0 leaves the label empty; for example, both -255 and 255
        // clear it.
        if (abs(low) == 255f || abs(low) == 0.0f) {
            tvLow.text = ""
        } else {
            // Percent thresholds are shown as whole numbers. Every other unit is rounded to one
            // decimal through roundToXFloat before the unit is appended.
            if (unit == "%") {
                tvLow.text = "${low.roundToInt()}${unit}"
            } else {
                tvLow.text = "${low.roundToXFloat(1)}${unit}"
            }
        }
        if (abs(high) == 255f || abs(high) == 0f) {
            tvHigh.text = ""
        } else {
            if (unit == "%") {
                tvHigh.text = "${high.roundToInt()}${unit}"
            } else {
                tvHigh.text = "${high.roundToXFloat(1)}${unit}"
            }
        }

    }

    /**
     * 设置数值
     */
    fun setValue(value: String, unit: String?, inLeft: Boolean) {
        // Only an empty string or exactly "0" hides both value views; "0.0" does not.
        if (TextUtils.isEmpty(value) || TextUtils.equals("0", value)) {
            llValue.visibility = View.GONE
            llValueDrop.visibility = View.GONE
            return
        }
        // Any "-" in the string selects the range branch below, which splits the string around it.
        if (!value.contains("-")) {
            // INVISIBLE rather than GONE keeps llValue laid out, so the post block can read its
            // measured width before showing it.
            llValue.visibility = View.INVISIBLE
            llValueDrop.visibility = View.GONE
            // For ℉ the value is parsed as a float and passed through FtoCUtils.CtoF. If it cannot
            // be parsed, "--" is shown instead.
            tvValue.text = if (unit == "℉") {
                //华氏度要做保留1位啊转换
                try {
                    val ctof: String = FtoCUtils.CtoF(value.toFloat())
                    ctof.roundToXFloat(1).toString()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    "--"
                }
            } else if (unit == "%") {
                value.roundToInt().toString()
            } else {
                value.roundToXFloat(1).toString()
            }
            tvValueUnit.text = unit
            // This runs after layout, so width and llValue.width are measured. For example, with a
            // view width of 900 and a value width of 120, the margin is (300 - 120) / 2 = 90,
            // which centers the value in the left or right third.
            llValue.post {
                if (inLeft) {
                    llValueGravity.gravity = Gravity.LEFT
                    (llValue.layoutParams as LayoutParams).leftMargin =
                        (((width / 3f) - llValue.width) / 2f).toInt()
                    (llValue.layoutParams as LayoutParams).rightMargin = 0
                } else {
                    llValueGravity.gravity = Gravity.RIGHT
                    (llValue.layoutParams as LayoutParams).leftMargin = 0
                    (llValue.layoutParams as LayoutParams).rightMargin =
                        (((width / 3f) - llValue.width) / 2f).toInt()
                }
                // The margins are changed on the existing params object, so a new layout pass must
                // be requested to apply them.
                llValue.requestLayout()
                llValue.visibility = View.VISIBLE
            }
        } else {
            //环境温度单独设置
            llValue.visibility = View.GONE
            // INVISIBLE keeps the range row measured until the post block sets its gravity and
            // makes it visible.
            llValueDrop.visibility = View.INVISIBLE
            // The first part fills the "to" label and the second part fills the "from" label.
            val split = value.split("-")
            if (unit == "℃") {
                tvValueTo.text = split[0].roundToXFloat(1).toString().roundToXFloat(1).toString()
                tvValueFrom.text = split[1].roundToXFloat(1).toString().roundToXFloat(1).toString()
            } else {
                try {
                    if (unit == "%") {
                        tvValueTo.text = split[0].roundToInt().toString()
                        tvValueFrom.text = split[1].roundToInt().toString()
                    } else {
                        tvValueTo.text =
                            FtoCUtils.CtoF(split[0].toFloat()).roundToXFloat(1).toString()
                        tvValueFrom.text =
                            FtoCUtils.CtoF(split[1].toFloat()).roundToXFloat(1).toString()
                    }
                    if (TextUtils.equals(split[0], split[1])) {
                        llValue.visibility = View.GONE
                        llValueDrop.visibility = View.GONE
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    tvValueTo.text = "--"
                    tvValueFrom.text = "--"
                }
            }
            // Both halves share the one unit passed in.
            tvValueUnitTo.text = unit
            tvValueUnitFrom.text = unit
            llValueDrop.post {
                // The thresholds are read back from the labels that setThreshold filled. An empty
                // low becomes "0", or else an empty high becomes "1000". If both are empty, only
                // low is defaulted, so parsing the empty high fails and the failure path below
                // centers the row.
                var lowSet = tvLow.text.toString()
                var highSet = tvHigh.text.toString()
                if (tvLow.text.toString().isEmpty()) {
                    lowSet = "0"
                } else if (tvHigh.text.toString().isEmpty()) {
                    highSet = "1000"
                }
                // Only the ℃ and ℉ symbols are stripped before parsing. A "%" suffix is left in
                // place, so the parse throws and the row is centered.
                val lowSetValue = lowSet.replace("℃", "").replace("℉", "")
                val highSetValue = highSet.replace("℃", "").replace("℉", "")
                runCatching {
                    val toSub = tvValueTo.text.toString().toFloat() - lowSetValue.toFloat()
                    val fromSub = tvValueFrom.text.toString().toFloat() - highSetValue.toFloat()
                    Log.i(
                        TAG,
                        "valueTo:${tvValueTo.text} lowSet:${lowSetValue} valueFrom:${tvValueFrom.text} highSet:${highSetValue}"
                    )
                    // For example, to 17.5 with low 18 gives -0.5, which aligns the row left.
                    // Failing that, from 31 with high 30 gives 1, which aligns it right. Otherwise
                    // the row is centered.
                    if (toSub < 0) {
                        //超低,左
                        llValueGravity.gravity = Gravity.LEFT
                    } else if (fromSub > 0) {
                        //超高,右
                        llValueGravity.gravity = Gravity.RIGHT
                    } else {
                        llValueGravity.gravity = Gravity.CENTER
                    }
                }.onFailure { throwable ->
                    Log.e(TAG, "比对失败", throwable)
                    // Any parse failure in the comparison falls back to centering, so the row is
                    // still shown.
                    llValueGravity.gravity = Gravity.CENTER
                }
                llValueDrop.requestLayout()
                llValueDrop.visibility = View.VISIBLE
            }
        }
    }






    //温度设置可选
    fun setValueAlarmSetVisible(visible: Boolean) {
        // GONE removes the range-setting row from layout entirely instead of leaving empty space.
        if (visible) {
            llAlarmValueSet.visibility = View.VISIBLE
        } else {
            llAlarmValueSet.visibility = View.GONE
        }
    }

    fun setHighTempColor(isBaby4: Boolean) {
        // The flag picks the background drawable for view_high. The safe call skips views that
        // have no such child.
        if (isBaby4) {
            findViewById<View>(R.id.view_high)?.setBackgroundResource(R.drawable.shape_right_r_all_baby4highcolor)
        } else {
            findViewById<View>(com.nordarel.baby.R.id.view_high)?.setBackgroundResource(com.nordarel.baby.R.drawable.shape_right_r_all_pink)
        }

    }

}
