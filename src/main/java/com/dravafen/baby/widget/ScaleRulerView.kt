/*
 * Draws a horizontally scrollable ruler with a fixed center pointer and turns its scroll offset
 * into a formatted reading. Finger drags in dispatchTouchEvent and inertial steps from ViewFlinger
 * both shift paintStartLeft and then pass through checkBoundsAndInvalidate. That method clamps the
 * offset, derives the visible tick range and selectValue, notifies the listener and requests a
 * redraw, and onDraw only reads that shared state. setTypeAndUnit sets the ticks per unit and the
 * tick count. setValue scrolls to a given reading after layout, because the tick spacing comes
 * from the height set in onSizeChanged.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat

import com.nordarel.baby.R

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class ScaleRulerView : View {
    /**
     * Receives the displayed text from checkBoundsAndInvalidate on every drag move, fling step or
     * setValue, not only when the reading changes.
     */
    var onValueChangeListener: OnValueChangeListener? = null

    /**
     * View的宽度，该View的宽度与手机屏幕分辨率宽度有关
     */
    private var viewWidth = 0f

    /**
     * View的高度
     */
    private var viewHeight = 0f

    /**
     * 控制是否可以编辑,默认是可以编辑的
     */
    private var editEnable:Boolean = true

    /**
     * 绘制刻度的起始索引
     */
    private var paintStartIndex = 0

    /**
     * 标尺起始位置的坐标
     */
    private var paintStartLeft = 0f

    /**
     * 绘制刻度的结束索引
     */
    private var paintEndIndex = 0

    /**
     * A total tick count, not the largest reading; the largest reading is maxValue / step, e.g.
     * 500 ticks with step 5 give 100.
     */
    private var maxValue = 0f
    /**
     * Pixel gap between neighbouring ticks, set to 8/78 of the height in onSizeChanged and zero
     * before the first layout.
     */
    private var valueSpace = 0f

    /**
     * 默认是5，也即是5的整数倍，默认主刻度之间有5个小格子
     */
    private var step = 5

    /**
     * 当前单位，如 kg、lbs、st:lb、g
     */
    private var unit = "kg"

    private var totalLength = 0

    /**
     * 用来标记当前选中的值
     */
    private var selectValue = "0.0"
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var mTouchSlop = 0

    /** 每秒钟多少个像素 */
    private var mMinFlingVelocity = 0f
    private var mMaxFlingVelocity = 0f

    /** 手指上一次x坐标  */
    private var mLastTouchX = 0f
    /** 手指上一次y坐标  */
    private var mLastTouchY = 0f

    private var mVelocityTracker: VelocityTracker? = null

    /** 是否需要重新判断手势方向  */
    private var isReCompute = true

    /** 是否用来处理由外部展示的数据  */
    private var isScrollBySet = false
    private val viewFlinger = ViewFlinger(context, DecelerateInterpolator(), this) { dx ->
        //按惯性位移移动刻度尺，到达边界时返回true
        fling(dx)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
        val viewConfiguration = ViewConfiguration.get(context)
        //这是一个距离，表示滑动的时候，手的移动要大于这个距离才开始移动控件。 如果小于这个距离就不触发移动控件
        mTouchSlop = viewConfiguration.scaledTouchSlop
        //返回启动fling的最小速率
        //返回可以发起fling的最小速度。认为这个速度是快速滑动的起始速度。单位是每秒钟多少个像素
        mMinFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity.toFloat()
        //返回可以发起甩动的最大速率。
        mMaxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity.toFloat()
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleRulerView)
        step = typedArray.getInt(R.styleable.ScaleRulerView_srv_step, step)
        // The attribute is a maximum reading, so it is multiplied by step to give a tick count:
        // the default 200 with step 5 gives 1000 ticks.
        maxValue = typedArray.getFloat(R.styleable.ScaleRulerView_srv_max_value, 200f) * step
        // Without the attribute the unit becomes "g", which makes onDraw label ticks with their
        // raw index.
        unit = typedArray.getString(R.styleable.ScaleRulerView_srv_unit) ?: "g"
        typedArray.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.i(TAG, "onSizeChanged，w:$w h:$h")
        //大小完全由布局中的设置决定
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        // Every size in this view is a multiple of one 78th of the height; a 78 px tall view gets
        // 8 px between ticks.
        valueSpace = 8 * viewHeight / 78
        totalLength = (viewWidth + valueSpace * maxValue).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //canvas是全局坐标系
        canvas.clipRect(0, 0, viewWidth.toInt(), viewHeight.toInt())
        //绘制上半部分
        canvas.run {
            // After this translate and the per-tick moves below, tick p sits at viewWidth/2 +
            // p*valueSpace + paintStartLeft - 2, so the tick with index -paintStartLeft/valueSpace
            // lands under the pointer at viewWidth/2 - 4; y=0 is the ruler baseline at 56/78 of
            // the height.
            save()
            //设置画布坐标系左上角为原点
            translate(viewWidth / 2f - valueSpace, 56 * viewHeight / 78)
            //绘制最原始的刻度
            val mainScaleHeight = 12 * viewHeight / 78
            val middleScaleHeight = 11 * viewHeight / 78
            val othersScaleHeight = 7 * viewHeight / 78
            textPaint.textSize = 13 * viewHeight / 78
            textPaint.color = ContextCompat.getColor(context, R.color.title_4)
            //画笔颜色及线的宽度
            linePaint.strokeWidth = 4f
            linePaint.color = ContextCompat.getColor(context, R.color.title_4)
            //限制绘制范围
            if (paintStartIndex < 0) paintStartIndex = 0
            // The start index arrives as -1 while the view's left edge is left of tick 0; before
            // any scroll update both indices are 0 and only tick 0 is drawn.
            if (paintEndIndex > maxValue.toInt()) paintEndIndex = maxValue.toInt()
            //x方向平移到正确的起始坐标
            translate(paintStartIndex * valueSpace, 0f)
            // Each pass first moves the origin one gap to the right, which is why the first
            // translate subtracts one valueSpace.
            for (position in paintStartIndex..paintEndIndex) {
                translate(valueSpace, 0f)
                val subStartY: Float
                // Every step-th tick is a tall main tick with a label; the rest are short.
                if (position % step == 0) {
                    subStartY = mainScaleHeight
                    // Subtracting half of ascent+descent centers the label vertically on y =
                    // middleScaleHeight, below the baseline, while the ticks rise above it into
                    // negative y.
                    val textOffsetY =
                        middleScaleHeight - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2
                    val textMeasure = textPaint.measureText((position / step).toString())
                    val textOffsetX = textMeasure / 2
                    //TODO 这样画需要补齐高位的0值
                    if (unit == "g") {
                        // For grams the label is the raw tick index; for other units it is the
                        // index divided by step, e.g. tick 35 with step 5 reads 7.
                        canvas.drawText(
                            position.toString(),
                            paintStartLeft - textOffsetX,
                            textOffsetY,
                            textPaint
                        )
                    } else {
                        canvas.drawText(
                            (position / step).toString(),
                            paintStartLeft - textOffsetX,
                            textOffsetY,
                            textPaint
                        )
                    }
                } else {
                    subStartY = othersScaleHeight
                }
                // Shifting the 4 px line left by half its width centers it on the tick position.
                val offset = 2
                this.drawLine(
                    paintStartLeft - offset, 0f, paintStartLeft - offset,
                    -subStartY, linePaint
                )
            }
            restore()
        }
        //绘制下半部分
        canvas.run {
            save()
            // In the lower pass y=0 lies at 35/78 of the height, so the reading sits above it and
            // the pointer runs down 21/78 to the ruler baseline at 56/78.
            translate(0f, 35 * viewHeight / 78)
            textPaint.textSize = 25 * viewHeight / 78
            textPaint.color = ContextCompat.getColor(context, R.color.title_2)
            // Half of -35/78 puts the text's vertical center at 17.5/78 of the height, the middle
            // of the band above this origin.
            val textOffsetY =
                (-35 * viewHeight / 78) / 2 - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2f
            //控制数值显示
            var displayValue = selectValue
            if (unit == "st:lb") {
                //st:lb
                val valueArray = selectValue.split(".")
                // selectValue always has three decimals for st:lb, so the split yields two parts.
                // The fraction times step gives pounds and is rounded, so "5.500" becomes 5 +
                // 0.5*14 = "5:7".
                displayValue = valueArray[0] + ":" + Math.round(("0." + valueArray[1]).toFloat() * step)
            } else if (unit == "g") {
                // Grams use step 10, so the value is ticks/10 and multiplying by 10 shows the tick
                // index: 123.40 is shown as 1234.
                displayValue = (selectValue.toFloat() * 10).toInt().toString()
            }
            val textMeasure = textPaint.measureText(displayValue)
            val textOffsetX = textMeasure / 2
            this.drawText(displayValue, viewWidth / 2f - textOffsetX, textOffsetY, textPaint)
            //单位也要居中
            textPaint.textSize = 13 * viewHeight / 78
            // The unit starts 12 px right of the centered reading, in the smaller size and on the
            // same baseline.
            canvas.drawText(unit, viewWidth / 2f + textOffsetX + 12, textOffsetY, textPaint)
            //绘制指示器，指针向左偏移半个线宽
            linePaint.strokeWidth = 8f
            linePaint.color = ContextCompat.getColor(context, R.color.sense_alarm)
            this.drawLine(
                viewWidth / 2f - 4,
                0f,
                viewWidth / 2f - 4,
                21 * viewHeight / 78,
                linePaint
            )
            restore()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // With editing off the event goes to the normal View dispatch and the ruler does not move.
        if(!editEnable) return super.dispatchTouchEvent(event)
        val action = event.actionMasked
        // The tracker is created lazily, then recycled and set to null on ACTION_UP or
        // ACTION_CANCEL.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker?.addMovement(event)
        val vtev = MotionEvent.obtain(event)
        Log.i(TAG, "dispatchTouchEvent paintStartLeft:"+paintStartLeft+" rawX:${event.rawX} rawY:${event.rawY} x:${event.x} y:${event.y}")
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                Log.i(TAG, "dispatchTouchEvent ACTION_DOWN")
                isScrollBySet = false
                viewFlinger.cancelFling()
                mLastTouchX = event.x
                mLastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Horizontal intent needs more than 5 px of x movement, vertical needs more than
                // the system touch slop; whichever fires first locks the choice until isReCompute
                // is reset on ACTION_UP or ACTION_CANCEL.
                Log.i(TAG, "dispatchTouchEvent ACTION_MOVE")
                //手势区分初期会有一个判断
                //因为手势同时处理了水平方向
                if (Math.abs(mLastTouchX - event.x) > 5 && isReCompute) {
                    //要求父控件不拦截手势事件
                    Log.i(TAG, "dispatchTouchEvent 要求父控件不拦截手势事件")
                    parent.requestDisallowInterceptTouchEvent(true)
                    isReCompute = false
                    // The move that decides the direction is consumed without scrolling the ruler.
                    return true
                } else if (Math.abs(mLastTouchY - event.y) > mTouchSlop && isReCompute) {
                    Log.i(TAG,
                        "dispatchTouchEvent 让父级容器拦截," + (mLastTouchX - event.x) + " " + mTouchSlop
                    )
                    //让父级容器拦截后，会进行移动事件合成一个cancel事件，然后在某一次执行move
                    parent.requestDisallowInterceptTouchEvent(false)
                    isReCompute = false
                    // Returning false reports this move as unhandled so the parent can take over
                    // the vertical gesture.
                    return false
                }
                Log.i(TAG, "dispatchTouchEvent isReCompute = false")
                //1.计算移动位移，当前位移减去上次触摸位移
                //2.获取到当前位移之后，需要恢复记录位置，下次进行判断
                paintStartLeft += event.x - mLastTouchX
                mLastTouchX = event.x
                mLastTouchY = event.y
                // The offset follows the finger one to one: dragging 30 px left with 8 px gaps
                // adds 3.75 ticks, 0.75 at step 5.
                checkBoundsAndInvalidate()
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel resets the direction lock and drops the tracker but starts no fling.
                isReCompute = true
                mVelocityTracker?.recycle()
                mVelocityTracker = null
            }
            MotionEvent.ACTION_UP -> {
                Log.i(TAG, "dispatchTouchEvent ACTION_UP")
                mLastTouchX = 0f
                mLastTouchY = 0f
                //父控件恢复了正常正常拦截
                parent.requestDisallowInterceptTouchEvent(false)
                isReCompute = true
                //启动fling
                if (mVelocityTracker != null) {
                    mVelocityTracker?.addMovement(vtev)
                }
                // Units of 1000 give pixels per second; without a tracker the fling starts at 10
                // px/s.
                mVelocityTracker?.computeCurrentVelocity(1000)
                val initialVelocityX = mVelocityTracker?.xVelocity ?: 10f
                //初始化速率
                Log.i(TAG,"速度取值：xVelocity")
                //使用惯性
                viewFlinger.fling(initialVelocityX)
                // ViewFlinger is posted as a Runnable, so its inertial steps run on the UI thread
                // and reach fling(dx); the next ACTION_DOWN cancels it.
                post(viewFlinger)
                if (mVelocityTracker != null) {
                    mVelocityTracker?.recycle()
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker?.clear()
                }
                mVelocityTracker = null
            }
        }
        vtev.recycle()
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    /**
     * 按给定位移移动刻度尺
     *
     * @return 是否到达边界
     */
    internal fun fling(dx: Int): Boolean {
        // Positive dx moves the ruler right and lowers the reading.
        paintStartLeft += dx.toFloat()
        return checkBoundsAndInvalidate()
    }

    /**
     * 校正边界，计算绘制范围和当前值，回调监听并重绘
     *
     * @return 是否到达边界
     */
    private fun checkBoundsAndInvalidate(): Boolean {
        var atEdge = false
        // paintStartLeft is the scroll offset in pixels: 0 puts tick 0 under the pointer and
        // -maxValue*valueSpace puts the last tick there.
        if (paintStartLeft > 0) {
            //如果向右移动，已经画完第一个原点坐标之后，就不允许再往右移动了
            paintStartLeft = 0f
            atEdge = true
        } else if (paintStartLeft < -maxValue * valueSpace) {
            //如果向左移动已经画完最后一个的坐标位置
            paintStartLeft = -maxValue * valueSpace
            atEdge = true
        }
        // The expression reduces to |paintStartLeft| / valueSpace / step: an offset of -400 px
        // with 8 px gaps is 50 ticks, 10.0 at step 5.
        var value = Math.abs(-paintStartLeft / (valueSpace * maxValue) * maxValue / step)
        val startRelativeCoord = -(paintStartLeft + viewWidth / 2)
        // startRelativeCoord is the x of the view's left edge in ruler space, so this is the first
        // visible tick minus one as a margin.
        paintStartIndex = ((if (startRelativeCoord < 0) 0f else startRelativeCoord) / valueSpace).toInt() - 1
        // The end index adds one screen width of ticks plus one; onDraw caps it at maxValue.
        paintEndIndex = paintStartIndex + (viewWidth / valueSpace).toInt() + 1
        // Always formatted with a '.' separator, which the split below needs.
        selectValue = saveTwoPointNumber(value)
        //信息回调
        var valueSet = selectValue
        if (unit == "st:lb") {
            val valueArray = selectValue.split(".") //st:lb
            // Same stone-and-pound and gram conversions as onDraw, so the listener gets the text
            // that is displayed.
            valueSet = valueArray[0] + ":" + Math.round(("0." + valueArray[1]).toFloat() * step)
        } else if (unit == "g") {
            valueSet =
                (selectValue.toFloat() * 10).toInt().toString()
        }
        Log.i(TAG,"当前值：selectValue:$selectValue" +" valueSet:$valueSet")
        onValueChangeListener?.onValueChange(valueSet)
        invalidate()
        // Whether the offset was clamped goes back through fling to the ViewFlinger lambda.
        return atEdge
    }

    /**
     * 保留两位小数（st:lb保留三位）
     *
     * @param value
     * @return
     */
    private fun saveTwoPointNumber(value: Float): String {
        // Three decimals for st:lb keep each pound distinct, since one pound is about 0.071 stone
        // before it is multiplied back by 14.
        val df = if(unit == "st:lb"){
            DecimalFormat("#0.000")
        }else{
            DecimalFormat("#0.00")
        }
        df.roundingMode = RoundingMode.HALF_UP
        // US symbols fix the separator to '.', which the split(".") and toFloat() callers rely on
        // in any device locale.
        val symbols = DecimalFormatSymbols(Locale.US)
        symbols.decimalSeparator = '.'
        df.decimalFormatSymbols = symbols
        return df.format(value.toDouble())
    }

    fun setTypeAndUnit(type: Int, unit: String) {
        this.unit = unit
        // maxValue stays a tick count: kg and lbs give 500/5 = 100, st:lb 1400/14 = 100 stone,
        // grams 20000 ticks shown as 20000, height 1000/5 = 200.
        when (type) {
            TYPE_WEIGHT -> {
                // A weight unit not listed here keeps the previous step and maxValue.
                when(unit){
                    "g"-> {
                        step = 10
                        maxValue = 20000f
                    }
                    "kg"-> {
                        step = 5
                        maxValue = 500f
                    }
                    "lbs"-> {
                        step = 5
                        maxValue = 500f
                    }
                    "st:lb"-> {
                        step = 14
                        maxValue = 1400f
                    }
                }
            }
            TYPE_HEIGHT -> {
                step = 5
                maxValue = 1000f
            }
            else -> {
                step = 5
                maxValue = 500f
            }
        }
        // This only redraws: the offset, visible range and reading are recomputed on the next
        // scroll or setValue.
        invalidate()
    }

    fun setValue(value: String) {
        // Marks the position as set from outside; ACTION_DOWN clears it.
        isScrollBySet = true
        // The result is a tick count, not a fraction: "3.6" kg gives 18 ticks, "5:7" st:lb gives
        // 5*14+7 = 77.
        var percent = when (unit) {
            "kg" -> {
                //value:03.6
                value.toFloat() * 5
            }
            "st:lb" -> {
                //value:0:0
                val newValue = if(value.contains(":")) value else "0:0"
                // Anything after a '.' in the pound part is dropped; text without ':' is read as
                // 0:0.
                val valueArray = newValue.split(":") //st:lb
                (valueArray[0].toInt() * 14 + valueArray[1].split(".")[0].toInt()).toFloat()
            }
            "lbs" -> {
                value.toFloat() * 5
            }
            else -> {
                // Other units, grams included, take the text as a tick count directly.
                value.toFloat()
            }
        }
        // Posted so it runs after layout has set valueSpace; the formula reduces to
        // -valueSpace*percent, e.g. 18 ticks with 8 px gaps gives -144, which
        // checkBoundsAndInvalidate turns back into "3.60".
        post {
            paintStartLeft = -valueSpace * maxValue * (percent/ maxValue)
            checkBoundsAndInvalidate()
        }
    }

    fun setEditEnable(editEnable: Boolean){
        // dispatchTouchEvent checks this at the start of each event; a fling that is already
        // running is not cancelled here.
        this.editEnable = editEnable
    }

    companion object {
        /**
         * Type codes for setTypeAndUnit; only the weight and height codes get their own branch.
         */
        const val TYPE_WEIGHT = 0
        const val TYPE_HEIGHT = 1
        const val TYPE_HC = 2
        const val TAG = "ScaleRulerView"
    }

    interface OnValueChangeListener {
        fun onValueChange(value: String)
    }
}
