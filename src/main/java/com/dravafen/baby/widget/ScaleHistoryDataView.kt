package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.OverScroller
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.dravafen.baby.R
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * A child's weight, height or head circumference over months 0 to 36, drawn against the WHO growth
 * standard's 3, 5, 10, 25, 50, 75, 90, 95 and 98 % lines for the child's sex. The lines come from
 * the L, M, S table in res/raw/who_growth_lms.csv, in kg or cm; the axis and the drawing use the
 * unit given to setYInfo. Dragging or flinging moves the month under the centre line; when it
 * settles, the month goes to the time listener and the month's record to the value listener.
 */
class ScaleHistoryDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnTimeChangeListener {
        fun onTimeChange(time: String)
    }

    interface OnSelectValueChangeListener {
        fun onSelectValueChange(id: Int, currentValue: String, unit: String, rate: String, currentMonthIndex: Int)
    }

    // The 75 % lines (the sixth of nine), in kg or cm, that the record dialog suggests.
    val boyW06: List<Float> get() = growthLines(context, "wfa", "1")[5]
    val boyH06: List<Float> get() = growthLines(context, "lhfa", "1")[5]
    val boyHC06: List<Float> get() = growthLines(context, "hcfa", "1")[5]
    val girlW06: List<Float> get() = growthLines(context, "wfa", "2")[5]
    val girlH06: List<Float> get() = growthLines(context, "lhfa", "2")[5]
    val girlHC06: List<Float> get() = growthLines(context, "hcfa", "2")[5]

    /** The nine lines of the measure and sex set by setYInfo, in kg or cm, one value a month. */
    var standardLineList: List<List<Float>> = emptyList()
        private set

    private var onTimeChangeListener: OnTimeChangeListener? = null
    private var onSelectValueChangeListener: OnSelectValueChangeListener? = null

    private var yMin = 0f
    private var yStep = 5f
    private var yMax = 20f
    private var unit = "kg"
    private var title = ""
    private var unitScale = 1f
    private var data: List<Float> = emptyList()

    // The month the listeners were told of; -1 until one is set or the records pick their last.
    private var currentMonth = -1
    // The month under the centre line, fractional while dragging or flinging.
    private var centreMonth = 0f
    private var monthSpace = 1f
    private var axisWidth = 0f
    private var mLastTouchX = 0f
    private var mVelocityTracker: VelocityTracker? = null
    private val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 25f
        color = ContextCompat.getColor(context, R.color.title_2)
    }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2f
        color = ContextCompat.getColor(context, R.color.history_diagram_bottom_line_color)
    }
    private val standardPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = ContextCompat.getColor(context, R.color.gray_ccc_always)
    }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 4f
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.brand_color)
    }

    private val viewFlinger = ViewFlinger(context, DecelerateInterpolator(), this)

    fun setOnTimeChangeListener(listener: OnTimeChangeListener) {
        onTimeChangeListener = listener
    }

    fun setOnSelectValueChangeListener(listener: OnSelectValueChangeListener) {
        onSelectValueChangeListener = listener
    }

    /**
     * The axis runs from yMin to yMax in steps of yStep, in unit ("kg", "lbs", "cm" or "inches").
     * title picks the measure ("Weight", "Height", else head circumference) and sex the lines
     * ("1" boys, anything else girls).
     */
    fun setYInfo(yMin: Float, yStep: Float, yMax: Float, unit: String, title: String, sex: String) {
        log(1, "setYInfo: $yMin $yStep $yMax $unit $title $sex")
        this.yMin = yMin
        this.yStep = yStep
        this.yMax = yMax
        this.unit = unit
        this.title = title
        // The same factors the chart's host turns kg and cm into lbs and inches with.
        unitScale = when (unit) {
            "lbs" -> 2.205f
            "inches" -> 0.393f
            else -> 1f
        }
        val measure = when (title) {
            "Weight" -> "wfa"
            "Height" -> "lhfa"
            else -> "hcfa"
        }
        standardLineList = growthLines(context, measure, if (sex == "1") "1" else "2")
        notifySelectValue()
        invalidate()
    }

    /** One record a month from month 0, in kg or cm; 0 means no record that month. */
    fun setData(data: List<Float>) {
        log(2, "setData: ${data.size} months")
        this.data = data
        if (currentMonth < 0) {
            currentMonth = data.indexOfLast { it > 0f }.coerceAtLeast(0)
            centreMonth = currentMonth.toFloat()
        }
        notifySelectValue()
        invalidate()
    }

    /** Moves the centre line to month time ("-1": none yet, the records pick their last). */
    fun setCurrentMonth(time: String) {
        log(3, "setCurrentMonth: $time")
        val month = time.toIntOrNull() ?: -1
        viewFlinger.cancelFling()
        currentMonth = if (month < 0) -1 else month.coerceAtMost(LAST_MONTH)
        centreMonth = currentMonth.coerceAtLeast(0).toFloat()
        notifySelectValue()
        invalidate()
    }

    private fun notifySelectValue() {
        if (currentMonth < 0 || standardLineList.isEmpty()) {
            return
        }
        val value = data.getOrNull(currentMonth) ?: 0f
        val currentValue = if (value > 0f) value.toString() else "--"
        log(8, "select: month $currentMonth value $currentValue $unit")
        // The host works the percentile out from standardLineList, so no rate is passed.
        onSelectValueChangeListener?.onSelectValueChange(id, currentValue, unit, "", currentMonth)
    }

    /** Moves the months by dx pixels; true when an end stopped the move. */
    private fun moveBy(dx: Float): Boolean {
        val target = centreMonth - dx / monthSpace
        centreMonth = target.coerceIn(0f, LAST_MONTH.toFloat())
        invalidate()
        if (centreMonth != target) {
            log(10, "moveBy: month $centreMonth is an end")
            return true
        }
        return false
    }

    private fun settle() {
        val month = centreMonth.roundToInt()
        centreMonth = month.toFloat()
        invalidate()
        if (month != currentMonth) {
            log(7, "settle: month $month")
            currentMonth = month
            onTimeChangeListener?.onTimeChange(month.toString())
            notifySelectValue()
        }
    }

    /** As wide as the page allows; as high as CHART_HEIGHT_DP unless the page sets the height. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((CHART_HEIGHT_DP * resources.displayMetrics.density).roundToInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        log(0, "onSizeChanged: $w x $h")
        axisWidth = textPaint.measureText("000 ")
        // Seven months fit beside the axis.
        monthSpace = ((w - axisWidth) / 7).coerceAtLeast(1f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val lineHeight = textPaint.fontSpacing
        val top = lineHeight * 2
        val bottom = height - lineHeight * 1.5f
        if (bottom <= top || yMax <= yMin) {
            return
        }
        fun y(v: Float) = bottom - (v - yMin) / (yMax - yMin) * (bottom - top)
        val centreX = axisWidth + (width - axisWidth) / 2
        fun x(month: Int) = centreX + (month - centreMonth) * monthSpace

        canvas.drawText("$title ($unit)", 0f, lineHeight, textPaint)
        var v = yMin
        while (v <= yMax + yStep / 1000) {
            canvas.drawLine(axisWidth, y(v), width.toFloat(), y(v), gridPaint)
            canvas.drawText(v.roundToInt().toString(), 0f, y(v), textPaint)
            v += yStep
        }
        canvas.save()
        canvas.clipRect(axisWidth, 0f, width.toFloat(), height.toFloat())
        for (line in standardLineList) {
            val path = Path()
            line.forEachIndexed { month, value ->
                if (month == 0) path.moveTo(x(month), y(value * unitScale)) else path.lineTo(x(month), y(value * unitScale))
            }
            canvas.drawPath(path, standardPaint)
        }
        var last = -1
        for (month in 0..LAST_MONTH) {
            val value = data.getOrNull(month) ?: 0f
            if (month % 3 == 0) {
                canvas.drawText(month.toString(), x(month), height - lineHeight / 2, textPaint)
            }
            if (value <= 0f) continue
            if (last >= 0) {
                canvas.drawLine(x(last), y(data[last] * unitScale), x(month), y(value * unitScale), valuePaint)
            }
            canvas.drawCircle(x(month), y(value * unitScale), 6f, valuePaint)
            last = month
        }
        canvas.drawLine(centreX, top, centreX, bottom, valuePaint)
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                log(4, "ACTION_DOWN")
                viewFlinger.cancelFling()
                mLastTouchX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(event.x - mLastTouchX) > mTouchSlop) {
                    // A sideways drag is this chart's, not the scrolling page's.
                    log(9, "ACTION_MOVE: the chart takes the drag")
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                moveBy(event.x - mLastTouchX)
                mLastTouchX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                mVelocityTracker?.computeCurrentVelocity(1000)
                val xVelocity = mVelocityTracker?.xVelocity ?: 0f
                log(5, "ACTION_UP xVelocity: $xVelocity")
                mVelocityTracker?.recycle()
                mVelocityTracker = null
                if (abs(xVelocity) > ViewConfiguration.get(context).scaledMinimumFlingVelocity) {
                    viewFlinger.fling(xVelocity)
                } else {
                    settle()
                }
            }
        }
        return true
    }

    /** Drives a fling frame by frame, moving the months by each frame's change; settles at the end. */
    class ViewFlinger(context: Context, interpolator: Interpolator, private val view: ScaleHistoryDataView) :
        Runnable {
        private val mScroller = OverScroller(context, interpolator)
        private var mLastFlingX = 0

        override fun run() {
            if (mScroller.computeScrollOffset()) {
                val dx = mScroller.currX - mLastFlingX
                val message = "dx: $dx"
                val point = Factory.makeJP(flingLogPart, this, null, TAG, message)
                Conversions.intValue(
                    LogAspect.aspectOf().logAround(
                        `ScaleHistoryDataView$ViewFlinger$AjcClosure1`(arrayOf<Any?>(this, TAG, message, point))
                            .linkClosureAndJoinPoint(4096)
                    )
                )
                mLastFlingX = mScroller.currX
                if (!view.moveBy(dx.toFloat()) && !mScroller.isFinished) {
                    ViewCompat.postOnAnimation(view, this)
                    return
                }
            }
            mScroller.abortAnimation()
            view.log(6, "fling finished")
            view.settle()
        }

        fun fling(velocityX: Float) {
            mLastFlingX = 0
            mScroller.fling(0, 0, velocityX.toInt(), 0, Int.MIN_VALUE, Int.MAX_VALUE, 0, 0)
            view.removeCallbacks(this)
            ViewCompat.postOnAnimation(view, this)
        }

        fun cancelFling() {
            view.removeCallbacks(this)
            mScroller.abortAnimation()
        }

        companion object {
            private val flingLogPart: JoinPoint.StaticPart = Factory("ScaleHistoryDataView.kt", ViewFlinger::class.java)
                .let { it.makeSJP("method-call", it.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 0) }

            /** The closure calls this to run the real Log.i. */
            @JvmStatic
            fun i_aroundBody0(flinger: ViewFlinger, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        }
    }

    /** Log.i through LogAspect's around advice, with the closure of the call site n (0 to 10). */
    private fun log(n: Int, message: String) {
        val point = Factory.makeJP(logParts[n], this, null, TAG, message)
        val state = arrayOf<Any?>(this, TAG, message, point)
        val closure: AroundClosure = when (n) {
            0 -> `ScaleHistoryDataView$AjcClosure1`(state)
            1 -> `ScaleHistoryDataView$AjcClosure3`(state)
            2 -> `ScaleHistoryDataView$AjcClosure5`(state)
            3 -> `ScaleHistoryDataView$AjcClosure7`(state)
            4 -> `ScaleHistoryDataView$AjcClosure9`(state)
            5 -> `ScaleHistoryDataView$AjcClosure11`(state)
            6 -> `ScaleHistoryDataView$AjcClosure13`(state)
            7 -> `ScaleHistoryDataView$AjcClosure15`(state)
            8 -> `ScaleHistoryDataView$AjcClosure17`(state)
            9 -> `ScaleHistoryDataView$AjcClosure19`(state)
            else -> `ScaleHistoryDataView$AjcClosure21`(state)
        }
        Conversions.intValue(LogAspect.aspectOf().logAround(closure.linkClosureAndJoinPoint(4096)))
    }

    companion object {
        private const val TAG = "ScaleHistoryDataView"
        private const val LAST_MONTH = 36
        private const val CHART_HEIGHT_DP = 220
        private val PERCENTILES = doubleArrayOf(0.03, 0.05, 0.10, 0.25, 0.50, 0.75, 0.90, 0.95, 0.98)
        private val logParts: Array<JoinPoint.StaticPart> = Factory("ScaleHistoryDataView.kt", ScaleHistoryDataView::class.java).let { factory ->
            Array(11) {
                factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 0)
            }
        }

        // measure + sex -> the nine lines, each months 0..36, read once from the table.
        private var standardLines: Map<String, List<List<Float>>>? = null

        private fun growthLines(context: Context, measure: String, sex: String): List<List<Float>> {
            val lines = standardLines ?: readStandardLines(context).also { standardLines = it }
            return lines["$measure,$sex"] ?: emptyList()
        }

        /**
         * Each row "measure,sex,month,L,M,S" gives the month's value at percentile p as
         * M·(1+L·S·z)^(1/L), or M·e^(S·z) when L is 0, with z the standard normal quantile of p.
         */
        private fun readStandardLines(context: Context): Map<String, List<List<Float>>> {
            val z = PERCENTILES.map { normalQuantile(it) }
            val rows = context.resources.openRawResource(R.raw.who_growth_lms).bufferedReader().use { reader ->
                reader.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split(",") }
            }
            return rows.groupBy { "${it[0]},${it[1]}" }.mapValues { (_, months) ->
                val sorted = months.sortedBy { it[2].toInt() }
                z.map { zi ->
                    sorted.map { row ->
                        val l = row[3].toDouble()
                        val m = row[4].toDouble()
                        val s = row[5].toDouble()
                        (if (l == 0.0) m * exp(s * zi) else m * (1 + l * s * zi).pow(1 / l)).toFloat()
                    }
                }
            }
        }

        /** The z with Φ(z) = p, by bisection on Φ integrated with Simpson's rule. */
        private fun normalQuantile(p: Double): Double {
            fun cdf(z: Double): Double {
                val n = 2000
                val h = z / n
                var sum = 1.0 + exp(-z * z / 2)
                for (i in 1 until n) {
                    val t = i * h
                    sum += (if (i % 2 == 1) 4 else 2) * exp(-t * t / 2)
                }
                return 0.5 + sum * h / 3 / sqrt(2 * Math.PI)
            }
            var lo = -6.0
            var hi = 6.0
            repeat(60) {
                val mid = (lo + hi) / 2
                if (cdf(mid) < p) lo = mid else hi = mid
            }
            return (lo + hi) / 2
        }

        @JvmStatic fun i_aroundBody0(view: ScaleHistoryDataView, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic fun i_aroundBody2(view: ScaleHistoryDataView, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic fun i_aroundBody4(view: ScaleHistoryDataView, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic fun i_aroundBody6(view: ScaleHistoryDataView, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic fun i_aroundBody8(view: ScaleHistoryDataView, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic fun i_aroundBody10(view: ScaleHistoryDataView, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic fun i_aroundBody12(view: ScaleHistoryDataView, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic fun i_aroundBody14(view: ScaleHistoryDataView, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic fun i_aroundBody16(view: ScaleHistoryDataView, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic fun i_aroundBody18(view: ScaleHistoryDataView, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic fun i_aroundBody20(view: ScaleHistoryDataView, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
    }
}
