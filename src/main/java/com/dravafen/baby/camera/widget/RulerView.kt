/*
 * Shows a horizontally scrollable time ruler: recorded segments as filled bars, a label at each
 * whole-hour epoch second, alarm icons at five-minute marks, and a fixed center indicator.
 * Dragging or flinging changes the pixel offset `moveLeft`. `checkBoundsAndInvalidate` turns that
 * offset into `timeInCenter` and a visible window `secondLeft..secondRight`, notifies the
 * listeners, and redraws. `onSizeChanged` must run before the first draw, because it sets the
 * pixels-per-second scale and builds the indicator and alarm bitmaps. The nested flinger replays
 * `OverScroller` deltas frame by frame through `fling`, on the same path a drag takes.
 */
package com.dravafen.baby.camera.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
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
import com.dravafen.baby.camera.R
import com.dravafen.baby.utils.AppUtils
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Created in onSizeChanged; onDraw reads it unguarded, so it must not run before the first
     * size change.
     */
    private lateinit var indicatorBitmap: Bitmap
    /**
     * Horizontal scroll in pixels measured from the anchor `time`. Dragging right makes it
     * positive, which moves the center to earlier seconds.
     */
    private var moveLeft: Float = 0f

    private var viewWidth = 0f
    private var viewHeight = 0f

    //时间刻度间，时间的高度
    private var timeTextWidth = 0f
    private var timeTextHeight = 0f

    //关键时间刻度间，距离
    private var timeHourSpace = 0f
    /**
     * Pixels per second, equal to viewHeight*3/3600. At a height of 120 px that is 0.1 px per
     * second, or 360 px per hour.
     */
    var timeSecondSpace = 0f

    var totalSecondCanDraw = 0 //可绘制的时间尺度
    var totalLength = 0 //总长度
        private set

    //时间尺，暂停时，图像中心点时刻时间
    var timeInCenter = 0

    //可绘制数据的时间段，比图像中心时间前后多总高度/高度比例1/2的长度
    var secondLeft = 0
    var secondRight = 0

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dash of 5 px on and 5 px off, used for the horizontal line that splits the two alarm rows.
     */
    private val dashPath = DashPathEffect(floatArrayOf(5f, 5f), 0f)

    var onTransactionListener: OnTransactionListener? = null
    var onTimeChangeListener: OnTimeChangeListener? = null
    private val viewFlinger: ViewFlinger =
        ViewFlinger(context, DecelerateInterpolator(), this)
    /**
     * True from finger lift until the debounced end event fires. While it is true, each position
     * update restarts the 500 ms end timer.
     */
    var isActionUp = false

    /**
     * The previously reported "yyyy-MM-dd HH:mm:ss" string; the next report is compared against
     * it.
     */
    private var selectTime = "00:00"

    private var mLastTouchX = 0f
    private var mLastTouchY = 0f
    /**
     * Allows the horizontal-or-vertical decision only once per gesture. ACTION_UP and
     * ACTION_CANCEL set it back to true.
     */
    private var isReCompute = true
    /**
     * Pending 500 ms timer for onTimeChangeEnd; it is disposed and recreated on every update after
     * lift.
     */
    private var flingObservable: Disposable? = null

    private var mVelocityTracker: VelocityTracker? = null
    /**
     * Anchor epoch second. `timeInCenter` is this value minus `moveLeft` converted to seconds.
     */
    var time = (Date().time / 1000).toInt()
    var timePieceBeanList = ArrayList<TimePieceBean>()   //云存已有数据
    /**
     * Keys are compared with "yyyy-MM-dd HH:mm" strings at epoch seconds divisible by 300, so only
     * keys in that form on such a mark get an icon. Values select a bitmap from alarmBitmapMap.
     */
    var babyAlarmMap = mutableMapOf<String, Int>()
    var stationAlarmMap = mutableMapOf<String, Int>()
    private var alarmBitmap: Bitmap? = null
    /**
     * Alarm type code to icon, scaled to 20% of the view height. Filled in onSizeChanged and
     * setBabyDeviceId; several codes share one source icon.
     */
    private val alarmBitmapMap = mutableMapOf<Int, Bitmap>()
    private val timeFormat = SimpleDateFormat("HH:mm")
    private val detailTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val subTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    private val formatDate = Date()
    /**
     * Dates already seen while scrolling. A date is reported through onNewDateShow only on its
     * first appearance at the window edges.
     */
    private val dateList = ArrayList<String>()
    private var dateTimeSecondStartIndex = 0
    private var dateTimeSecondEndIndex = 0
    private var landscape = false

    private var timeDate = Date()

    /**
     * True after setCurrentTime until the next ACTION_DOWN. While true, onTimeChange is not
     * called, so a programmatic jump is not reported as user scrolling.
     */
    private var isScrollBySet = false

    private var mTouchSlop = 0
    private var mMinFlingVelocity = 0f
    private var mMaxFlingVelocity = 0f
    private var dashPathEffect: DashPathEffect

    init {
        timeInCenter = (Date().time / 1000).toInt()
        init(context, attrs)

        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
        mMinFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
        mMaxFlingVelocity = configuration.scaledMaximumFlingVelocity.toFloat()

        textPaint.textSize = 25f
        textPaint.color = ContextCompat.getColor(context, R.color.bg_color)
        bgPaint.color = ContextCompat.getColor(context, R.color.bg_color)
        linePaint.strokeWidth = 4f
        linePaint.color = ContextCompat.getColor(context, R.color.brand_color)

        valuePaint.strokeCap = Paint.Cap.BUTT
        valuePaint.style = Paint.Style.FILL
        valuePaint.color = ContextCompat.getColor(context, R.color.brand_color)
        dashPathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)

    }

    private fun init(context: Context, attrs: AttributeSet?) {

    }

    /**
     * Moves the ruler to `time` and clears the scroll offset. The work is posted so it runs after
     * any pending layout, once timeSecondSpace has been computed.
     */
    fun setCurrentTime(time: Int) {
        this.time = time
        isScrollBySet = true
        post {
            timeInCenter = time
            moveLeft = 0f
            checkBoundsAndInvalidate()
        }
    }

    /**
     * Called by the flinger with each frame's pixel delta; it accumulates that delta exactly as a
     * drag does.
     */
    private fun fling(dx: Int): Boolean {
        moveLeft += dx.toFloat()
        return checkBoundsAndInvalidate()
    }

    /**
     * Recomputes every time-derived field from moveLeft and fires the callbacks. It returns false
     * in every case, so the flinger keeps scheduling frames until its scroller finishes.
     */
    @SuppressLint("PrivateResource")
    private fun checkBoundsAndInvalidate(): Boolean {
        //时间变化，用已经滚动的距离除以每秒的距离=秒数，用关键时间点的秒数减去秒数差
        val changedSecond = moveLeft / timeSecondSpace
        // Example: moveLeft = 36 px at 0.1 px/s gives changedSecond = 360, so the center is 6
        // minutes before `time`. The toInt() truncates toward zero.
        timeInCenter = this.time - changedSecond.toInt()
        // The window is centered on timeInCenter. With a width of 1080 px at 0.1 px/s,
        // totalSecondCanDraw = 10800, so the window runs from center-5400 to center+5400.
        secondLeft = timeInCenter - totalSecondCanDraw / 2
        secondRight = timeInCenter + totalSecondCanDraw / 2
        timeDate.time = timeInCenter * 1000L
        val timeChange = detailTimeFormat.format(timeDate)
        // The third argument is the sign of a string comparison. This format orders
        // chronologically, so a positive value means the center moved later than the last report.
        if (!isScrollBySet) {
            onTimeChangeListener?.onTimeChange(timeChange, timeInCenter, timeChange.compareTo(selectTime))
        }

        // At most one date is recorded per call. The center date is added silently; an unseen left
        // or right edge date is added and reported.
        val dateNow = timeChange.split(" ")[0]
        val dateLeft = detailTimeFormat.format(secondLeft * 1000L).split(" ")[0]
        val dateRight = detailTimeFormat.format(secondRight * 1000L).split(" ")[0]
        if (!dateList.contains(dateNow)) {
            dateList.add(dateNow)
        } else if (!dateList.contains(dateLeft)) {
            dateList.add(dateLeft)
            onTimeChangeListener?.onNewDateShow(dateLeft)
        } else if (!dateList.contains(dateRight)) {
            dateList.add(dateRight)
            onTimeChangeListener?.onNewDateShow(dateRight)
        }

        selectTime = timeChange
        // Debounce: the end event fires 500 ms after the last position change that happens while
        // isActionUp is set, which is normally when the fling settles.
        if (isActionUp) {
            flingObservable?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
            flingObservable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (isActionUp) {
                        Log.i(TAG, "滑动结束时间：$timeChange")
                        onTimeChangeListener?.onTimeChangeEnd(timeChange)
                        isActionUp = false
                    }
                }
        }

        invalidate()
        // Passes the raw pixel offset, not seconds, to the listener.
        onTransactionListener?.onTransaction(moveLeft)
        return false
    }

    /**
     * Draws in layers: background, segment bars, then a per-second sweep for hour labels and alarm
     * icons, then the dashed divider and the center indicator. Each x position is (second -
     * secondLeft) * timeSecondSpace.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode) return
        canvas.clipRect(0, 0, viewWidth.toInt(), viewHeight.toInt())
        canvas.save()
        bgPaint.color = ContextCompat.getColor(context, R.color.white)
        // The whole view is filled white first. Then the top band is filled in bg_color: 38/52 of
        // the height, and in portrait also 33/52.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)

        bgPaint.color = ContextCompat.getColor(context, R.color.bg_color)
        canvas.drawRect(0f, 0f, width.toFloat(), height * 38 / 52f, bgPaint)
        if (landscape) {
            canvas.drawRect(0f, 0f, width.toFloat(), height * 38 / 52f, bgPaint)
        } else {
            canvas.drawRect(0f, 0f, width.toFloat(), height * 33 / 52f, bgPaint)
        }
        canvas.restore()
        canvas.save()
        // Only pieces that overlap the visible window are drawn. Their x values can be negative or
        // past the width, and the earlier clipRect trims them.
        for (piece in timePieceBeanList) {
            if (piece.endTime < secondLeft || piece.startTime > secondRight) continue
            if (secondLeft <= piece.startTime && piece.startTime <= secondRight
                || secondLeft <= piece.endTime && piece.endTime <= secondRight
                || piece.startTime < secondLeft && piece.endTime > secondRight
            ) {
                // Example: secondLeft = 1000, start = 1100, end = 1400, at 0.1 px/s gives a bar
                // from x = 10 to x = 40.
                val slideX = (piece.startTime - secondLeft) * (timeSecondSpace)
                val stopX = slideX + (piece.endTime - piece.startTime) * (timeSecondSpace)
                canvas.drawRect(slideX, 0f, stopX, viewHeight * 33 / 52f, valuePaint)
            }
        }
        canvas.restore()
        initPaintTimeValue()
        canvas.save()
        // The origin moves to the bottom-left corner, and each loop step shifts it right by one
        // second. A drawing y of -height therefore means the top of the view.
        canvas.translate(0f, viewHeight)
        for (s in secondLeft..secondRight) {
            // Labels fall on epoch seconds divisible by 3600. They are centered by half the cached
            // width of "00:00" and sit 5 px above the bottom.
            if (s % 3600 == 0) {
                timeDate.time = s * 1000L
                canvas.drawText(
                    timeFormat.format(timeDate),
                    -timeTextWidth / 2,
                    -5f,
                    textPaint
                )
            }
            // Alarm lookups run only at five-minute epoch marks, so each visible mark costs one
            // format call and one scan of each map.
            if (s % 300 == 0) {
                timeDate.time = s * 1000L
                val timeStr = subTimeFormat.format(timeDate)

                for (key in babyAlarmMap.keys) {
                    if (timeStr == key) {
                        val alarmBitmap = getAlarmBitmap(babyAlarmMap[key] ?: -1)
                        if (alarmBitmap != null) {
                            // Centers the baby icon vertically within the upper half of the 33/52
                            // band. Example: height 120 gives a band of about 76 px and a half of
                            // 38; a 24 px icon gives offsetY = (38-24)/2 - 120 = -113.
                            val offsetY = (height * 33 / 52f / 2f - alarmBitmap.height) /
                                    2f - height.toFloat()
                            canvas.drawBitmap(
                                alarmBitmap, -alarmBitmap.width / 2f,
                                offsetY,
                                linePaint
                            )
                        }
                        break

                    }
                }
                for (key in stationAlarmMap.keys) {
                    if (timeStr == key) {
                        val alarmBitmap = getAlarmBitmap(stationAlarmMap[key] ?: -1)
                        if (alarmBitmap != null) {
                            // Same centering as for the baby icon, shifted down by half the band
                            // so the station icon sits in the lower row, under the dashed divider.
                            val offsetY = (height * 33 / 52f / 2f - alarmBitmap.height) /
                                    2f - height.toFloat() + height * 33 / 52f / 2f
                            canvas.drawBitmap(
                                alarmBitmap, -alarmBitmap.width / 2f,
                                offsetY,
                                linePaint
                            )
                        }
                        break
                    }
                }
            }
            canvas.translate(timeSecondSpace, 0f)
        }
        canvas.restore()
        canvas.save()
        linePaint.strokeWidth = 2f
        linePaint.color = ContextCompat.getColor(context, R.color.white_always)
        linePaint.pathEffect = dashPath
        // The divider sits at 16.5/52 of the height, which is the midpoint of the 33/52 band
        // holding the two alarm rows.
        canvas.drawLine(
            0f,
            viewHeight * 16.5f / 52f,
            viewWidth,
            viewHeight * 16.5f / 52f,
            linePaint
        )
        canvas.restore()
        linePaint.pathEffect = null
        linePaint.strokeWidth = 4f
        linePaint.color = ContextCompat.getColor(context, R.color.title_2)
        canvas.save()
        // The indicator is centered horizontally and placed with its top at the lower edge of the
        // 33/52 band, marking timeInCenter.
        canvas.drawBitmap(indicatorBitmap, width / 2f - (indicatorBitmap.width / 2f), height * 33 / 52f, linePaint)
        canvas.restore()

    }

    /**
     * Derives the scale from the height alone: one hour always spans three view heights. It also
     * rebuilds every size-dependent bitmap.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isInEditMode) return
        Log.i(TAG, "onSizeChanged，w:$w h:$h")
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        timeHourSpace = viewHeight * 3f
        timeSecondSpace = viewHeight * 3f / 3600f
        //两个点之间的距离，等于总距离除以总时长，等距，
        //总刻度除以秒数得到移动了几秒
        totalSecondCanDraw = (viewWidth / timeSecondSpace).toInt()   //总共可显示的秒数
        valuePaint.strokeWidth = viewHeight * 38 / 52f
        totalLength = w
        // The indicator is scaled to a square 12% of the height; alarm icons below use 20%.
        indicatorBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_trangle_indicator)
        indicatorBitmap = Bitmap.createScaledBitmap(indicatorBitmap, (0.12f * viewHeight).toInt(), (0.12f * viewHeight).toInt(), false)
        val bitmapStomach: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_stomach_sleeping)
        val bitmapStomachBreath: Bitmap =
            if (AppUtils.getInstance().isFDAPre) BitmapFactory.decodeResource(resources, R.mipmap.ic_stomach_breath_weak_fda) else {
                BitmapFactory.decodeResource(resources, R.mipmap.ic_stomach_breath_weak)
            }
        val bitmapTempHigh: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_temp_high)
        val bitmapTempLow: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_temp_low)
        val bitmapHumiHigh: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_humidity_high)
        val bitmapHumiLow: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_humidity_low)
        alarmBitmapMap[3] = Bitmap.createScaledBitmap(
            bitmapStomach,
            (0.2f * viewHeight).toInt(),
            (0.2f * viewHeight).toInt(),
            false
        )
        alarmBitmapMap[4] = Bitmap.createScaledBitmap(
            bitmapTempHigh,
            (0.2f * viewHeight).toInt(),
            (0.2f * viewHeight).toInt(),
            false
        )
        alarmBitmapMap[5] =
            Bitmap.createScaledBitmap(bitmapTempLow, (0.2f * viewHeight).toInt(), (0.2f * viewHeight).toInt(), false)
        alarmBitmapMap[6] =
            Bitmap.createScaledBitmap(bitmapTempLow, (0.2f * viewHeight).toInt(), (0.2f * viewHeight).toInt(), false)
        alarmBitmapMap[32] =
            Bitmap.createScaledBitmap(bitmapTempHigh, (0.2f * viewHeight).toInt(), (0.2f * viewHeight).toInt(), false)
        alarmBitmapMap[33] =
            Bitmap.createScaledBitmap(bitmapTempLow, (0.2f * viewHeight).toInt(), (0.2f * viewHeight).toInt(), false)

        alarmBitmapMap[7] = Bitmap.createScaledBitmap(
            bitmapStomachBreath,
            (0.2f * viewHeight).toInt(),
            (0.2f * viewHeight).toInt(),
            false
        )
        alarmBitmapMap[34] =
            Bitmap.createScaledBitmap(bitmapHumiHigh, (0.2f * viewHeight).toInt(), (0.2f * viewHeight).toInt(), false)
        alarmBitmapMap[35] =
            Bitmap.createScaledBitmap(bitmapHumiLow, (0.2f * viewHeight).toInt(), (0.2f * viewHeight).toInt(), false)
        // Re-applies a programmatic time, so the new scale is used to recenter it.
        if (isScrollBySet) {
            setCurrentTime(time)
        }
    }

    /**
     * Handles the gesture here instead of in onTouchEvent. It always returns true except when the
     * first decisive move is vertical.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return super.dispatchTouchEvent(event)
        }

        val action = event.actionMasked
        // One tracker lives for the whole gesture and is recycled on UP or CANCEL.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker?.addMovement(event)
        // A copy of the event, which ACTION_UP feeds to the tracker again before computing
        // velocity; it is recycled at the end.
        val vtev = MotionEvent.obtain(event)
        Log.i(TAG, "dispatchTouchEvent paintStartLeft:$moveLeft rawX:${event.rawX} rawY:${event.rawY} " +
                "x:${event.x} y:${event.y}")
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                Log.i(TAG, "dispatchTouchEvent ACTION_DOWN")
                isActionUp = false
                isScrollBySet = false
                viewFlinger.cancelFling()
                mLastTouchX = event.x
                mLastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                isActionUp = false
                Log.i(TAG, "dispatchTouchEvent ACTION_MOVE")
                // The first move more than 5 px sideways claims the gesture from the parent. It
                // returns without scrolling, so that move's distance is not applied.
                if (abs(mLastTouchX - event.x) > 5 && isReCompute) {
                    Log.i(TAG, "dispatchTouchEvent 要求父控件不拦截手势事件")
                    parent.requestDisallowInterceptTouchEvent(true)
                    isReCompute = false
                    return true
                } else if (abs(mLastTouchY - event.y) > mTouchSlop && isReCompute) {
                    Log.i(TAG, "dispatchTouchEvent 让父级容器拦截，${mLastTouchX - event.x} $mTouchSlop")
                    parent.requestDisallowInterceptTouchEvent(false)
                    isReCompute = false
                    return false
                } else {
                    Log.i(TAG, "dispatchTouchEvent isReCompute = false")
                }
                // Moves after the decision scroll by the raw x delta, one pixel of finger travel
                // per pixel of ruler.
                val x = event.x
                moveLeft += (x - mLastTouchX)
                mLastTouchX = event.x
                mLastTouchY = event.y
                checkBoundsAndInvalidate()
            }
            MotionEvent.ACTION_CANCEL -> {
                isReCompute = true
                mVelocityTracker?.recycle()
                mVelocityTracker = null
            }
            // Releases the parent lock and starts a fling with the tracked x velocity in pixels
            // per second. It falls back to 10 if no tracker exists.
            MotionEvent.ACTION_UP -> {
                Log.i(TAG, "dispatchTouchEvent ACTION_UP")
                mLastTouchX = 0f
                mLastTouchY = 0f
                parent.requestDisallowInterceptTouchEvent(false)
                isReCompute = true
                mVelocityTracker?.addMovement(vtev)
                mVelocityTracker?.computeCurrentVelocity(1000)
                val xVelocity = mVelocityTracker?.xVelocity ?: 10f
                Log.i(TAG, "速度取值：xVelocity")
                viewFlinger.fling(xVelocity)
                post(viewFlinger)
                mVelocityTracker?.recycle()
                mVelocityTracker?.clear()
                mVelocityTracker = null
                // Set after the fling starts, so the flinger's frames each restart the end-event
                // timer.
                isActionUp = true
            }
        }
        vtev.recycle()
        return true
    }

    @SuppressLint("PrivateResource")
    private fun initPaintTimeValue() {
        linePaint.pathEffect = null
        textPaint.textSize = 0.2f * viewHeight
        if (landscape) {
            textPaint.color = ContextCompat.getColor(context, R.color.white_always)
        } else {
            textPaint.color = ContextCompat.getColor(context, R.color.title_2)
        }
        linePaint.strokeWidth = 2f
        linePaint.color = ContextCompat.getColor(context, R.color.white)
        if (timeTextWidth == 0f) {
            timeTextWidth = textPaint.measureText("00:00")
        }
        if (timeTextHeight == 0f) {
            val fontMetrics = textPaint.fontMetrics
            timeTextHeight = -fontMetrics.ascent//ascent是负值所以取反
        }
    }

    /**
     * Replaces the segment list wholesale; pieces use epoch seconds, as secondLeft does.
     */
    fun setTimePieceData(timePieceList: List<TimePieceBean>) {
        timePieceBeanList.clear()
        timePieceBeanList.addAll(timePieceList)
        invalidate()
    }

    /**
     * Copies both maps into the view's own maps, so later changes to the caller's maps are not
     * seen.
     */
    fun setChildAlarmMap(babyAlarmMap: Map<String, Int>, stationAlarmMap: Map<String, Int>) {
        this.babyAlarmMap.clear()
        this.stationAlarmMap.clear()
        this.babyAlarmMap.putAll(babyAlarmMap)
        this.stationAlarmMap.putAll(stationAlarmMap)
        invalidate()
    }

    /**
     * Returns null for any code with no icon, and onDraw then skips the icon.
     */
    fun getAlarmBitmap(alarmType: Int): Bitmap? {
        return alarmBitmapMap[alarmType]
    }

    /**
     * Stores the icon for alarm code 1. It needs a measured height, because a zero size makes
     * createScaledBitmap throw.
     */
    fun setBabyDeviceId(devId: String) {
        val bitmap: Bitmap = BitmapFactory.decodeResource(
            resources,
            AppUtils.getInstance().getBreathResIdInNoticeFragment(devId, 5, 1, 101)
        )
        alarmBitmapMap[1] = Bitmap.createScaledBitmap(
            bitmap,
            (0.2f * viewHeight).toInt(),
            (0.2f * viewHeight).toInt(),
            false
        )
        invalidate()
    }

    fun setLandscape(landscape: Boolean) {

    }


    interface OnTransactionListener {
        fun onTransaction(x: Float)
    }

    /**
     * Runs fling frames on the animation timeline. Each frame feeds the scroller's x delta into
     * RulerView.fling.
     */
    private class ViewFlinger internal constructor(
        context: Context,
        interpolator: Interpolator,
        private val view: RulerView
    ) : Runnable {
        private val mScroller: OverScroller = OverScroller(context, interpolator)
        private var mLastFlingX = 0
        private var mReSchedulePostAnimationCallback = false
        private var mEatRunOnAnimationRequest = false
        /**
         * Requests made during run are held back and become one repost at the end, so no more than
         * one callback is queued per frame.
         */
        override fun run() {
            disableRunOnAnimationRequests()
            if (mScroller.computeScrollOffset()) {
                val x = mScroller.currX
                val dx = x - mLastFlingX
                Log.i(TAG, "dx: $dx")
                mLastFlingX = x
                // Asks for another frame only while the scroller is still moving, since view.fling
                // returns false.
                if (!view.fling(dx)) {
                    postOnAnimation()
                }
            }
            enableRunOnAnimationRequests()
        }

        /**
         * Starts at 0 with unbounded limits, so the ruler has no end stops. Resetting mLastFlingX
         * makes the first delta equal the scroller's first x position.
         */
        fun fling(velocityX: Float) {
            mLastFlingX = 0
            mScroller.fling(
                0,
                0,
                velocityX.toInt(),
                0,
                Int.MIN_VALUE,
                Int.MAX_VALUE,
                Int.MIN_VALUE,
                Int.MAX_VALUE
            )
            postOnAnimation()
        }

        /**
         * Stops a running fling when a new touch begins, by removing the queued callback and
         * aborting the scroller.
         */
        fun cancelFling() {
            view.removeCallbacks(this)
            mScroller.abortAnimation()
        }

        private fun disableRunOnAnimationRequests() {
            mReSchedulePostAnimationCallback = false
            mEatRunOnAnimationRequest = true
        }

        private fun enableRunOnAnimationRequests() {
            mEatRunOnAnimationRequest = false
            if (mReSchedulePostAnimationCallback) {
                postOnAnimation()
            }
        }

        /**
         * During run it only records the request. Otherwise it removes any queued copy before
         * posting, so the same runnable is never queued twice.
         */
        fun postOnAnimation() {
            if (mEatRunOnAnimationRequest) {
                mReSchedulePostAnimationCallback = true
                Log.i("postOnAnimation", "true")
            } else {
                view.removeCallbacks(this)
                ViewCompat.postOnAnimation(view, this)
                Log.i("postOnAnimation", "false")
            }
        }

    }

    companion object {
        private const val TAG = "VideoRecordRulerView"
    }
}
