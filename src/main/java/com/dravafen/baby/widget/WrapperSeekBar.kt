/*
 * Presents a SeekBar with a fixed raw range of 0..500 as an integer value between minValue and
 * maxValue that moves in whole steps. It labels both bounds and can draw the current value above
 * the thumb. Bounds, step and unit come from XML or from setRange, and both derive the raw step
 * width from them. Dragging reports through onValueChanging; on release the bar snaps to the
 * nearest step and reports through onValueChanged.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getStringOrThrow

import com.dravafen.baby.utils.platform.DisplayUtil
import com.nordarel.baby.R

import kotlin.math.roundToInt

class WrapperSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    companion object {
        private const val TAG = "WrapperSeekBar"

        private const val MIN = 0

        private const val MAX = 500

        private const val MIN_DEFAULT = 15

        private const val MAX_DEFAULT = 25

        private const val STEPSIZE = 5
    }

    private lateinit var mSeekbar: SeekBar
    private lateinit var tvLeft: TextView
    private lateinit var tvRight: TextView

    /**
     * Holds the XML value step only briefly; after conversion it is the raw step width on the
     * 0..500 scale.
     */
    private var stepSize: Int = STEPSIZE
    private var minValue: Int = MIN_DEFAULT
    private var maxValue: Int = MAX_DEFAULT
    private var unit : String = ""
    private var showCurrentValue: Boolean

    private val textPaint =
        TextPaint(Paint.ANTI_ALIAS_FLAG)

    init {
        textPaint.color = context.getColor(R.color.title_2)
        textPaint.textSize = DisplayUtil.dp2px(context, 15f).toFloat()
        LayoutInflater.from(context).inflate(R.layout.layout_seekbar, this, true)
        mSeekbar = findViewById(R.id.seekbar)
        tvLeft = findViewById(R.id.tv_left)
        tvRight = findViewById(R.id.tv_right)
        tvLeft.visibility = View.VISIBLE
        tvRight.visibility = View.VISIBLE

        // SeekBar.min can be set only from API 26; earlier versions start at 0.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mSeekbar.min = MIN
        }
        mSeekbar.max = MAX

        val styleable = context.obtainStyledAttributes(attrs, R.styleable.WrapperSeekBar)
        stepSize = styleable.getInt(R.styleable.WrapperSeekBar_stepSize, STEPSIZE)
        minValue = styleable.getInt(R.styleable.WrapperSeekBar_min, MIN_DEFAULT)
        maxValue = styleable.getInt(R.styleable.WrapperSeekBar_max, MAX_DEFAULT)
        showCurrentValue = styleable.getBoolean(R.styleable.WrapperSeekBar_showCurrentValue, false)
        // getStringOrThrow throws when the unit attribute is absent, and the catch leaves the unit
        // empty.
        unit = try {
            styleable.getStringOrThrow(R.styleable.WrapperSeekBar_unit)
        }catch (e:Throwable){
            ""
        }
        styleable.recycle()
        tvLeft.text = "${minValue}$unit"
        tvRight.text = "${maxValue}$unit"
        // Converts the value step into a raw step: with the defaults, (25 - 15) / 5 = 2 steps, so
        // 500 / 2 = 250 and the bar snaps to 0, 250 or 500, which map to 15, 20 or 25. The range
        // must span at least one whole step, otherwise the integer divisor is zero.
        stepSize = MAX / ((maxValue - minValue) / stepSize)
        mSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                valueChangeListener?.onValueChanging(getRealValue())
                invalidate()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Passing true snaps the bar, which calls onProgressChanged again with the snapped
                // position.
                valueChangeListener?.onValueChanged(getRealValue(true))
                invalidate()
            }
        })
    }

    fun setRange(min: Int, max: Int, tmpStepSize: Int) {
        minValue = min
        maxValue = max
        tvLeft.text = "${minValue}$unit"
        tvRight.text = "${maxValue}$unit"
        // Same conversion as in init; the raw position is kept and is read again against the new
        // range.
        stepSize = MAX / ((maxValue - minValue) / tmpStepSize)
        invalidate()
    }

    fun setProgress(progress: Int) {
        // Returns early when the value already matches, which leaves a snapped thumb in place.
        // With 15..25, a value of 20 maps to (5 / 10) * 500 = 250; the result is not snapped.
        if (progress == getRealValue()) return
        val seekProgress = ((progress - this.minValue) * 1f/(this.maxValue-this.minValue) * MAX).toInt()
        mSeekbar.progress = seekProgress
    }

    /**
     * Snaps the seek bar position to the step grid and maps it into [minValue, maxValue].
     * When [handUp] is true the seek bar is moved to the snapped position.
     */
    private fun getRealValue(handUp: Boolean = false): Int {
        // Rounds progress to the nearest multiple of the raw step: progress 130 with step 250
        // gives 0.52, which rounds to 1, so 250, and that maps to 15 + 10 * 0.5 = 20.
        val calcValue = stepSize * ((1f * mSeekbar.progress / stepSize).roundToInt())
        if (handUp) {
            mSeekbar.progress = calcValue
        }
        val realValue =  minValue + (maxValue - minValue) * (calcValue * 1f / MAX)
        return realValue.roundToInt()
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        canvas ?: return
        if (!showCurrentValue) return
        val realValue = getRealValue()
        val textWidth = textPaint.measureText("$realValue")
        // Centres the text on the thumb, whose bounds are SeekBar coordinates, then adds half the
        // thumb offset, the start padding and the left label's width; the baseline sits one text
        // size below the top.
        val position = ((mSeekbar.thumb.bounds.left + mSeekbar.thumb.bounds.width() / 2 - textWidth / 2) +
                mSeekbar.thumbOffset / 2 + paddingStart + tvLeft.width).toFloat()
        canvas.drawText("$realValue", position, textPaint.textSize, textPaint)
    }

    var valueChangeListener: ValueChangeListener? = null

    // Callers set the listener and the value in either form: as properties, or through setters.
    @JvmName("setValueChangeListenerByCall")
    fun setValueChangeListener(listener: ValueChangeListener?) {
        valueChangeListener = listener
    }

    /**
     * JvmName keeps these accessors, and the setter above, from clashing on the JVM with the
     * explicit getProgress, setProgress and setValueChangeListener.
     */
    var progress: Int
        @JvmName("progressValue") get() = getProgress()
        @JvmName("progressAssign") set(value) = setProgress(value)

    fun getProgress(): Int = getRealValue()

    interface ValueChangeListener {
        fun onValueChanged(value: Int)
        fun onValueChanging(value: Int)
    }

}
