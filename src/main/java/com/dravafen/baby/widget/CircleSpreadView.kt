/*
 * Draws concentric stroked rings around the view centre and animates them outward in an endless
 * loop. The init block reads the XML attributes, sets up the paint and builds a single repeating
 * ValueAnimator. onSizeChanged computes the base ring radii and a radial gradient shader. On each
 * animator frame a per-ring offset is filled in, and onDraw adds it to the base radius. The
 * animation runs only after start() is called; stop() or detaching from the window cancels it.
 */
package com.dravafen.baby.widget

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.dravafen.baby.R

/**
 * Description: 心跳显示框
 */
class CircleSpreadView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var circleCount = 5                                 // 圈圈数量
    /**
     * Gap in pixels between the first two rings; each later gap is a tenth of this smaller than
     * the one before.
     */
    private var circleInterval = 110f                           // 圈圈间隔
    private var circleColor = Color.BLUE                        // 圈圈颜色
    /**
     * Milliseconds for one 0 to 1 sweep of the animator.
     */
    private var duration: Long = 1000                           // 动画一次持续的事件
    private var startDelay: Long = 0                            // 启动延迟
    private var interpolator: TimeInterpolator = LinearInterpolator()   // 动画速率

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)            //画笔

    /**
     * Base radii filled in onSizeChanged. addRadiusList holds the matching animated offsets, and
     * both lists always have the same size.
     */
    private val radiusList = ArrayList<Float>()                 // 初始化半径列表(半径增量)
    private val addRadiusList = ArrayList<Float>()              // 半径增量列表

    private var animator: ValueAnimator? = null

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CircleSpreadView, 0, 0).apply {
            circleCount = getInt(R.styleable.CircleSpreadView_circleCount, circleCount)
            circleInterval =
                getDimension(R.styleable.CircleSpreadView_circleInterval, circleInterval)
            circleColor = getColor(R.styleable.CircleSpreadView_circleColor, circleColor)
            // Both timing attributes are read as Int and widened to Long.
            startDelay =
                getInteger(R.styleable.CircleSpreadView_startDelay, startDelay.toInt()).toLong()
            duration =
              getInteger(R.styleable.CircleSpreadView_duration, duration.toInt()).toLong()

            // 1: 加减速, 2: 加速, 3: 减速, 其他: 线性
            when (getInt(R.styleable.CircleSpreadView_interpolator, 0)) {
                1 -> {
                    interpolator = AccelerateDecelerateInterpolator()
                }
                2 -> {
                    interpolator = AccelerateInterpolator()
                }
                3 -> {
                    interpolator = DecelerateInterpolator()
                }
                else -> {
                    interpolator = LinearInterpolator()
                }
            }
            // Once onSizeChanged sets a shader, the gradient supplies the ring colour and the
            // paint colour contributes only its alpha.
            paint.color = circleColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 3f

            // The fraction runs from 0 to 1. Ring i-1 grows by that fraction of its gap to ring i,
            // so at 1 each ring reaches the next ring's radius. Example: radii 10 and 109 at 0.5
            // give an offset of 49.5.
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = this@CircleSpreadView.duration
                interpolator = this@CircleSpreadView.interpolator
                addUpdateListener {
                    val floatVal = animatedValue as Float
                    // Starting at 1 means the last ring's offset is never written and stays 0.
                    // Before the first layout the list is empty and nothing runs.
                    for (i in 1 until radiusList.size) {
                        val preRadius = radiusList[i - 1]
                        val curRadius = radiusList[i]
                        addRadiusList[i - 1] = (curRadius - preRadius) * floatVal
                    }
                    this@CircleSpreadView.invalidate()
                }
            }
            // With the default RESTART mode, each cycle jumps back to 0, and the rings appear to
            // flow outward continuously.
            animator?.repeatCount = ValueAnimator.INFINITE
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 给画笔加产生圈圈的圆形渐变
        paint.shader = RadialGradient(
            w / 2f,
            h / 2f,
            w / 2f,
            ContextCompat.getColor(context, R.color.brand_color),
            ContextCompat.getColor(context, R.color.bg_color),
            Shader.TileMode.CLAMP
        )

        // 计算半径列表(和半径增量列表)
        radiusList.clear()
        // Both lists are cleared and refilled together so their indices stay aligned.
        addRadiusList.clear()
        // The first radius is 10. With an interval of 110 the gaps are 99, 88, down to 11, giving
        // radii 10, 109, 197 up to 505, and the gap reaches 0 at index 10, which ends the loop.
        // The bound of 100 only caps it.
        for (index in 0 until 100) {
            val radius: Float
            if (index > 0) {
                val interval = circleInterval - index * circleInterval / 10f
                if (interval <= 0) break
                radius = radiusList[index - 1] + interval
            } else {
                radius = 10f
            }
            radiusList.add(radius)
            addRadiusList.add(0f)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            // Rings wider than half the view width are skipped; the height is not checked.
            for (index in 0 until  radiusList.size) {
                val totalRadius = radiusList[index] + addRadiusList[index]
                if (totalRadius > width / 2f) {
                    // 如果超过圆半径大小就不渲染了
                    continue
                }
                canvas.drawCircle(width / 2f, height / 2f, totalRadius, paint)
            }
        }
    }

    /**
     * The animator is cancelled here and in stop(). A later start() runs it again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    fun start() {
        // Does nothing if no animator exists.
        animator ?: return
        // The delay is applied on each start, so a value from setStartDelay takes effect at the
        // next start().
        animator?.startDelay = startDelay
        animator?.start()
    }

    fun stop() {
        animator?.cancel()
    }

    fun setCircleCount(count: Int) {
        circleCount = count
        requestLayout()
    }

    fun setCircleInterval(interval: Float) {
        circleInterval = interval
        requestLayout()
    }

    fun setCircleColor(color: Int) {
        circleColor = color
        paint.color = circleColor
        invalidate()
    }

    fun setStartDelay(delay: Long) {
        startDelay = delay
    }

    fun setDuration(duration: Long) {
        this.duration = duration
        // Also updates the live animator, so the new length applies to the next cycle as well.
        animator?.duration = duration
    }

    fun setInterpolator(interpolator: TimeInterpolator) {
        this.interpolator = interpolator
        animator?.interpolator = interpolator
    }
}
