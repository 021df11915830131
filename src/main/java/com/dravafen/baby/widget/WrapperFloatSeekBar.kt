/*
 * Wraps a SeekBar with left and right labels and maps its integer progress from 0 to 500 linearly
 * onto the float range minValue to maxValue. That range defaults to 15 to 25 or is read from XML
 * attributes. setProgress converts a float into a step, and the seek listener redraws on every
 * move but reports the float value only when a drag ends. dispatchDraw paints the current value
 * above the thumb and refreshes the end labels on each draw. An optional TextPolicy replaces the
 * default one-decimal formatting.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dravafen.baby.utils.FtoCUtils
import com.dravafen.baby.utils.saveAtMostOnePoint
import com.dravafen.baby.utils.platform.DisplayUtil
import com.nordarel.baby.R

class WrapperFloatSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private var showCurrentValue = true

    var minValue: Float = MIN_DEFAULT
    var maxValue: Float = MAX_DEFAULT

    var textPolicy: TextPolicy? = null

    private var textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.title_2)
        textSize = DisplayUtil.dp2px(context, 15f).toFloat()
    }

    /**
     * currentText receives the mapped value, the last value passed to setProgress (or -1 before
     * any call), and the range. A null return falls back to one-decimal formatting.
     */
    interface TextPolicy {
        fun currentText(value: Float, originValue: Float, min: Float, max: Float): String?

        /**
         * @return first is left's text and second is right's text
         */
        fun textUnit(value: Array<Float>): Array<String>
    }

    interface ValueChangeListener {
        fun onValueChanged(value: Float)
    }

    var valueChangeListener: ValueChangeListener? = null

    // Callers set the listener, the text policy and the value in either form: as properties, or
    // through setters.
    @JvmName("setValueChangeListenerByCall")
    fun setValueChangeListener(listener: ValueChangeListener?) {
        valueChangeListener = listener
    }

    @JvmName("setTextPolicyByCall")
    fun setTextPolicy(policy: TextPolicy?) {
        textPolicy = policy
    }

    /**
     * Converts the step back to a float. For example, range 15 to 25 with step 250 gives 15 + 250
     * / 500 * 10 = 20.
     */
    var progress: Float
        @JvmName("progressValue") get() = minValue + mSeekbar.progress * 1.0f / MAX * (maxValue - minValue)
        @JvmName("progressAssign") set(value) = setProgress(value)

    private lateinit var mSeekbar: SeekBar
    private lateinit var tvLeft: TextView
    private lateinit var tvRight: TextView

    /**
     * Holds -1 until setProgress stores the raw value a caller passed in.
     */
    private var originValue: Float = 0F

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_seekbar, this, true)
        mSeekbar = findViewById(R.id.seekbar)
        tvLeft = findViewById(R.id.tv_left)
        tvRight = findViewById(R.id.tv_right)
        tvLeft.visibility = VISIBLE
        tvRight.visibility = VISIBLE

        // SeekBar.min exists only from API 26; MIN is 0, which matches the default lower bound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mSeekbar.min = MIN
        }
        mSeekbar.max = MAX

        // minValue and maxValue stay public, and setProgress maps against whatever range is
        // current, so the range must be set before the progress.
        val a = context.obtainStyledAttributes(attrs, R.styleable.WrapperFloatSeekBar)
        minValue = a.getFloat(R.styleable.WrapperFloatSeekBar_fmin, MIN_DEFAULT)
        maxValue = a.getFloat(R.styleable.WrapperFloatSeekBar_fmax, MAX_DEFAULT)

        a.recycle()

        mSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                invalidate()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                showCurrentValue = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The value is reported only when the drag stops, never on intermediate moves.
                val value = minValue + mSeekbar.progress * 1.0f / MAX * (maxValue - minValue)
                valueChangeListener?.onValueChanged(value)
                invalidate()
            }
        })

        originValue = -1f
    }

    fun setProgress(value: Float) {
        originValue = value
        // For example, 18 in the range 15 to 25 gives 3 / 10 * 500 = 150. toInt truncates, and
        // SeekBar clamps out-of-range steps to its bounds.
        val progress = ((value - minValue) / (maxValue - minValue) * 1.0f * MAX).toInt()
        mSeekbar.progress = progress
        invalidate()
    }

    /**
     * Drawing after super places the text on top of the child views.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        canvas?.let {
            if (showCurrentValue) {
                val currentText =
                    minValue + mSeekbar.progress * 1.0f / MAX * (maxValue - minValue)
                val text = textPolicy?.currentText(currentText, originValue, minValue, maxValue)
                    ?: FtoCUtils.saveOnePointNumber(currentText)
                val textLength = textPaint.measureText(text)
                // The thumb bounds are relative to the SeekBar, so adding the padding and the left
                // label's width shifts the centred text into this layout's coordinates. The text
                // size serves as the baseline, which keeps the text at the top.
                val x = mSeekbar.thumb.bounds.left.toFloat() +
                        (mSeekbar.thumb.bounds.width() / 2) - textLength / 2 +
                        mSeekbar.thumbOffset / 2 + paddingStart + tvLeft.width
                canvas.drawText(text, x, textPaint.textSize, textPaint)
            }
            // The labels are reassigned on every draw, so a policy or range change shows up at the
            // next invalidate.
            textPolicy?.let {
                val texts = it.textUnit(arrayOf(minValue, maxValue))
                tvLeft.text = texts[0]
                tvRight.text = texts[1]
            } ?: let {
                tvLeft.text = minValue.saveAtMostOnePoint()
                tvRight.text = maxValue.saveAtMostOnePoint()
            }
        }
    }

    companion object {
        private const val TAG = "WrapperSeekBar"
        private val MIN: Int = 0
        private val MAX: Int = 500
        private val MIN_DEFAULT: Float = 15F
        private val MAX_DEFAULT: Float = 25F
    }
}
