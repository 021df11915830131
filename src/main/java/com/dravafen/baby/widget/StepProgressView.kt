/*
 * Draws a horizontal row of stepCount circles joined by lines: finished steps show a completion
 * bitmap, the current step a spinning loading bitmap, and later steps a per-step icon. onMeasure
 * fixes measureWidth, onSizeChanged derives the radius, spacing and scaled bitmaps from it and
 * from the height, and onDraw lays everything out from those values. A Timer started by
 * setCurrentStep advances rotateDegree every 15 ms and posts a redraw. progressFinish stops the
 * timer and marks every step done, and detaching cancels the timer so that reattaching can restart
 * it.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dravafen.baby.utils.ScreenUtils
import com.nordarel.baby.R
import java.util.Timer
import java.util.TimerTask

/**
 * @desc: 自定义步骤view
 */
class StepProgressView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    /**
     * One-based index of the active step, where any value above stepCount means all steps are
     * done; init sets it from the layout attribute without starting the timer.
     */
    private var currentStep = 1

    /**
     * Values above stepCount go straight to progressFinish; otherwise any running timer is
     * cancelled before a new one is scheduled, so only one spinner timer runs at a time.
     */
    fun setCurrentStep(currentStep: Int) {
        this.currentStep = currentStep
        if (currentStep > stepCount) {
            progressFinish()
        } else {
            timer?.cancel()
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // Gives the sequence 5, 10, … 360, 5, so one turn takes 72 ticks, about
                        // 1.08 s at 15 ms per tick.
                        rotateDegree = (rotateDegree % 360) + 5
                        // postInvalidate is used because this runs on the Timer's own thread, not
                        // the UI thread.
                        postInvalidate()
                    }
                }, 0L, 15)
            }
        }
    }

    fun getCurrentStep(): Int = currentStep

    private var timer: Timer? = null
    /**
     * Set only when a live timer was cancelled on detach, so onAttachedToWindow restarts the spin.
     */
    private var restartTimerOnAttach = false
    private var stepSpace = 0f
    private var radius = 0f
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.brand_color)
            style = Paint.Style.FILL
        }
    }
    private var rotateDegree = 0
    private var stepCount = 0
    /**
     * onSizeChanged reads this for step spacing instead of the view's actual width.
     */
    private var measureWidth = 0
    private var measureHeight = 0
    private var iconResIdStep2: Int = 0
    private var iconResIdStep3: Int = 0
    /**
     * These are assigned only in onSizeChanged, so onDraw relies on a size change having happened
     * first.
     */
    private lateinit var bitmapFinish: Bitmap
    private lateinit var bitmapLoading: Bitmap
    private lateinit var bitmapStep2: Bitmap
    private lateinit var bitmapStep3: Bitmap

    init {
        val typeArray: TypedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.StepProgressView)
        // Falls back to 3 steps starting at step 1 when the attributes are absent.
        stepCount = typeArray.getInt(R.styleable.StepProgressView_step_count , 3)
        currentStep = typeArray.getInt(R.styleable.StepProgressView_current_step , 1)
        iconResIdStep2 = typeArray.getResourceId(R.styleable.StepProgressView_spv_icon_step_2 ,R.mipmap.ic_device_bind_step_2)
        iconResIdStep3 = typeArray.getResourceId(R.styleable.StepProgressView_spv_icon_step_3,R.mipmap.ic_device_bind_step_3)
        typeArray.recycle()
    }

    /**
     * Only the ids change here; the bitmaps are decoded from them in onSizeChanged, so this redraw
     * still uses the previously decoded icons.
     */
    fun setStepIconRes(iconResIdStep2: Int, iconResIdStep3: Int) {
        this.iconResIdStep2 = iconResIdStep2
        this.iconResIdStep3 = iconResIdStep3

        invalidate()
    }

    fun progressFinish() {
        timer?.cancel()
        // stepCount + 1 makes currentStep > i + 1 true for every index in onDraw, so every circle
        // gets the completion bitmap.
        currentStep = stepCount + 1
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (restartTimerOnAttach) {
            restartTimerOnAttach = false
            // After progressFinish, currentStep is above stepCount, so this call goes back to
            // progressFinish rather than spinning again.
            setCurrentStep(currentStep)
        }
    }

    override fun onDetachedFromWindow() {
        if (timer != null) {
            timer?.cancel()
            timer = null
            restartTimerOnAttach = true
        }
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        radius = (height / 2.toFloat())
        // With a width of 224, a height of 26 and 3 steps, the radius is 13 and the spacing is
        // (224 − 26) / 2 = 99. This needs stepCount of at least 2 for a finite spacing.
        stepSpace = (measureWidth - radius * 2) / (stepCount - 1).toFloat()
        paint.strokeWidth = ScreenUtils.dp2px(context, 1f).toFloat()
        bitmapFinish = BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.ic_complete_white
        )
        // The completion icon is scaled to 4/5 of the height and the other icons to 7/10, giving
        // 20 px and 18 px square at a height of 26.
        bitmapFinish = Bitmap.createScaledBitmap(
            bitmapFinish,
            (height * 4 / 5f).toInt(),
            (height * 4 / 5f).toInt(),
            false
        )
        bitmapLoading = BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.ic_device_bind_loading
        )
        bitmapLoading = Bitmap.createScaledBitmap(
            bitmapLoading,
            (height * 7 / 10f).toInt(),
            (height * 7 / 10f).toInt(),
            false
        )
        bitmapStep2 =
            BitmapFactory.decodeResource(
                context.resources,
                iconResIdStep2
            )
        bitmapStep2 = Bitmap.createScaledBitmap(
            bitmapStep2,
            (height * 7 / 10f).toInt(),
            (height * 7 / 10f).toInt(),
            false
        )
        bitmapStep3 = BitmapFactory.decodeResource(
            context.resources,
            iconResIdStep3
        )
        bitmapStep3 = Bitmap.createScaledBitmap(
            bitmapStep3,
            (height * 7 / 10f).toInt(),
            (height * 7 / 10f).toInt(),
            false
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Shifting by the radius puts step i's centre at x = i * stepSpace, so the first circle
        // touches the left edge.
        canvas.translate(radius, 0f)

        // All lines are drawn before any circle, so the circles cover the line ends; line i takes
        // step i's colour and so turns brand-coloured once that step is reached.
        for (i in 0 until stepCount) {
            setPaintColor(i)
            if (i != 0) {
                canvas.drawLine(
                    (i - 1) * stepSpace, radius,
                    i * stepSpace, radius, paint
                )
            }
        }
        for (i in 0 until stepCount) {
            setPaintColor(i)
            canvas.drawCircle(i * stepSpace, radius, radius, paint)
            when {
                // Steps are compared one-based: step i + 1 is done, current, or pending.
                currentStep > i + 1 -> {
                    canvas.drawBitmap(
                        bitmapFinish,
                        i * stepSpace - bitmapFinish.width / 2f,
                        radius - bitmapFinish.height / 2f,
                        paint
                    )
                }
                currentStep == i + 1 -> {
                    // The layer bounds the rotation to this step's circle area, and restoreToCount
                    // undoes the rotation before later steps are drawn.
                    val saveCount = canvas.saveLayer(
                        stepSpace * i - radius, 0f,
                        stepSpace * i + radius * 2, radius * 2, paint, Canvas.ALL_SAVE_FLAG
                    )
                    canvas.rotate(rotateDegree.toFloat(), stepSpace * i, radius)
                    canvas.drawCircle(stepSpace * i, radius, 10f, paint)
                    canvas.drawBitmap(
                        bitmapLoading,
                        i * stepSpace - bitmapLoading.width / 2f,
                        radius - bitmapLoading.height / 2f,
                        paint
                    )
                    canvas.restoreToCount(saveCount)
                }
                // Pending steps have icons only for steps 2 and 3; a pending step 1 or any step
                // past 3 shows a bare grey circle.
                i + 1 == 2 -> {
                    canvas.drawBitmap(
                        bitmapStep2,
                        i * stepSpace - bitmapStep2.width / 2f,
                        radius - bitmapStep2.height / 2f,
                        paint
                    )
                }
                i + 1 == 3 -> {
                    canvas.drawBitmap(
                        bitmapStep3,
                        i * stepSpace - bitmapStep3.width / 2f,
                        radius - bitmapStep3.height / 2f,
                        paint
                    )
                }
            }
        }
        canvas.restore()
    }

    /**
     * 改变画笔
     */
    private fun setPaintColor(step: Int) {
        // The shared paint is recoloured before each draw, using brand colour for step indices up
        // to currentStep − 1 and grey beyond.
        paint.color =
            if (currentStep >= step + 1) ContextCompat.getColor(context, R.color.brand_color)
            else ContextCompat.getColor(context, R.color.gray_dfdfdf)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only EXACTLY uses the spec size; AT_MOST and UNSPECIFIED both fall back to 224 × 26 raw
        // pixels, ignoring any AT_MOST limit.
        measureWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> {
                MeasureSpec.getSize(widthMeasureSpec)
            }
            MeasureSpec.AT_MOST -> {
                224
            }
            else -> {
                224
            }
        }
        measureHeight = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> {
                MeasureSpec.getSize(heightMeasureSpec)
            }
            MeasureSpec.AT_MOST -> {
                26
            }
            else -> {
                26
            }
        }
        setMeasuredDimension(measureWidth, measureHeight)
    }
}
