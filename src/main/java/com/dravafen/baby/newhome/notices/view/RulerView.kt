/*
 * Draws a horizontally scrollable time ruler that spans eight hours across the view width, with
 * recorded time pieces as filled bars, local hour labels, five-minute alarm icons in two rows and
 * a centre indicator marking the selected time. Drags and flings change moveLeft, a pixel offset
 * from the base time set by setCurrentTime, and checkBoundsAndInvalidate turns it into the centred
 * timestamp and the visible second window that onDraw reads. dispatchTouchEvent decides once per
 * gesture whether a drag belongs to this view, and on release hands the velocity to ViewFlinger,
 * which feeds per-frame deltas back through fling. Listeners hear of each time change, of dates
 * newly entering the window and, 500 ms after the last update following a release, of the final
 * time. onSizeChanged must run before drawing, since it sets the scale and the lateinit indicator
 * bitmap.
 */
package com.dravafen.baby.newhome.notices.view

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

import com.dravafen.baby.R
import com.dravafen.baby.activity.appsetting.LanguageActivity
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.abs

/**
 * All constructors end here; the init blocks run in declaration order, so timeInCenter is set to
 * the current second before the last block sets up touch configuration and paints.
 */
class RulerView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : View(
    context, attrs, defStyleAttr
) {
    /**
     * 用来标记总时间所占的区域
     */
    private var secondLeft: Int = 0

    /**
     * secondLeft and secondRight bound the visible window in epoch seconds, half of
     * totalSecondCanDraw either side of timeInCenter; only checkBoundsAndInvalidate sets them, so
     * they stay 0 until the first drag, fling or setCurrentTime.
     */
    private var secondRight: Int = 0

    /**
     * 当前选中时间戳
     */
    var time: Int = (Date().time / 1000).toInt()

    /**
     * Receives onTimeChange during moves not caused by setCurrentTime(…, false), onNewDateShow
     * when a window edge reaches a date not seen before, and onTimeChangeEnd once motion settles
     * after a release.
     */
    var onTimeChangeListener: OnTimeChangeListener? = null

    /**
     * 开始时间可拖动的最早的时间
     */
    private var startTimeCanDrag = 0

    /**
     * 开始时间可拖动的最晚的时间
     */
    private var endTimeCanDrag = 0

    private var dateTimeSecondStartIndex = 0

    private var dateTimeSecondEndIndex = 0

    //设备的转向状态
    private var landscape: Boolean = false

    fun setLandscape(l: Boolean) {
    }

    /**
     * 设备可以展示的最大秒数
     */
    var totalSecondCanDraw: Int = 0

    /**
     * Pixels per hour, width divided by 8, so the full width shows eight hours.
     */
    private var timeHourSpace = 0f

    /**
     * Pixels per second; every conversion between moveLeft pixels and seconds divides or
     * multiplies by it.
     */
    var timeSecondSpace: Float = 0f

    private var viewWidth = 0f

    private var viewHeight = 0f

    private var timeTextWidth: Float = 0f

    private var timeTextHeight: Float = 0f

    //当前所选择的时间戳
    var timeInCenter = 0

    /**
     * Shared by the dashed separator, the alarm icons and the indicator; onDraw and
     * initPaintTimeValue reset its width, colour and path effect before each use, because each use
     * leaves them changed.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Fill paint for the time-piece bars.
     */
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 虚线path
     */
    private val dashPath: DashPathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)

    /**
     * Starts the centred time at the current epoch second.
     */
    init {
        timeInCenter = (System.currentTimeMillis() / 1000).toInt()
    }

    /**
     *  标识是否需要重新计算
     */
    private var isReCompute = true

    /**
     * Drives post-release scrolling; it holds this view so it can post itself and feed deltas into
     * fling.
     */
    private val viewFlinger = ViewFlinger(
        getContext(), DecelerateInterpolator(), this@RulerView
    )

    /**
     * Delegates with defStyleAttr 0, so every construction goes through the primary constructor
     * and its init blocks.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Called from the last init block; the software layer makes this view draw through a software
     * canvas.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Sets the scale from the new size: with w = 1080, timeHourSpace is 135 px, timeSecondSpace
     * 0.0375 px per second and totalSecondCanDraw about 28800 seconds. It also decodes and scales
     * the indicator and alarm bitmaps against the new height, so at h = 100 the indicator is 12 by
     * 12 px and each alarm icon 20 by 20 px.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.i(TAG, "onSizeChanged，w:$w h:$h")
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        timeHourSpace = viewWidth / 8
        timeSecondSpace = timeHourSpace / 3600
        totalSecondCanDraw = (w / timeSecondSpace).toInt()
        valuePaint.strokeWidth = viewHeight * 38 / 52f
        totalLength = w
        indicatorBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_trangle_indicator)
        indicatorBitmap = Bitmap.createScaledBitmap(
            indicatorBitmap,
            (viewHeight * indicatorLWidthCoefficient).toInt(),
            (viewHeight * indicatorHeightCoefficient).toInt(),
            false
        )
        // The breath-slow and weak-breath icons each have two variants chosen by
        // LanguageActivity.isFDAPre(); the other icons have one.
        val ic_breath_slow = if (LanguageActivity.isFDAPre()) {
            BitmapFactory.decodeResource(resources, R.mipmap.ic_breath_slow_fda)
        } else {
            BitmapFactory.decodeResource(resources, R.mipmap.ic_breath_slow)
        }
        val breathSlowBitmap = Bitmap.createScaledBitmap(
            ic_breath_slow,
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            false
        )
        val ic_stomach_sleeping = BitmapFactory.decodeResource(resources, R.mipmap.ic_stomach_sleeping)
        val stomachSleepingBitmap = Bitmap.createScaledBitmap(
            ic_stomach_sleeping,
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            false
        )
        val ic_temp_high = BitmapFactory.decodeResource(resources, R.mipmap.ic_temp_high)
        val tempHighBitmap = Bitmap.createScaledBitmap(
            ic_temp_high,
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            false
        )
        val ic_temp_low = BitmapFactory.decodeResource(resources, R.mipmap.ic_temp_low)
        val tempLowBitmap = Bitmap.createScaledBitmap(
            ic_temp_low,
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            false
        )
        val ic_humidity_high = BitmapFactory.decodeResource(resources, R.mipmap.ic_humidity_high)
        val humidityHighBitmap = Bitmap.createScaledBitmap(
            ic_humidity_high,
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            false
        )
        val ic_humidity_low = BitmapFactory.decodeResource(resources, R.mipmap.ic_humidity_low)
        val humidityLowBitmap = Bitmap.createScaledBitmap(
            ic_humidity_low,
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            false
        )
        val ic_stomach_breath_weak = if (LanguageActivity.isFDAPre()) {
            BitmapFactory.decodeResource(resources, R.mipmap.ic_stomach_breath_weak_fda)
        } else {
            BitmapFactory.decodeResource(resources, R.mipmap.ic_stomach_breath_weak)
        }
        val stomachBreathWeakBitmap = Bitmap.createScaledBitmap(
            ic_stomach_breath_weak,
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            (viewHeight * bitmapLWidthCoefficient).toInt(),
            false
        )

        // Keys are the alarm codes from the companion object; codes that share an icon, such as
        // temperature sensor error and low temperature, reuse the same scaled bitmap. Each size
        // change refills the map, replacing the earlier bitmaps.
        alarmBitmapMap[ALARM_BREATH_LESS_THAN_10] = breathSlowBitmap
        alarmBitmapMap[ALARM_BABY_FACE_DOWN] = stomachSleepingBitmap
        alarmBitmapMap[ALARM_TEMP_HIGH] = tempHighBitmap
        alarmBitmapMap[ALARM_TEMP_LOW] = tempLowBitmap
        alarmBitmapMap[ALARM_TEMP_SENSOR_ERROR] = tempLowBitmap
        alarmBitmapMap[ALARM_HEART_ERROR] = stomachBreathWeakBitmap
        alarmBitmapMap[ALARM_SENSOR_TEMP_HIGH] = tempHighBitmap
        alarmBitmapMap[ALARM_SENSOR_TEMP_LOW] = tempLowBitmap
        alarmBitmapMap[ALARM_SENSOR_HUMIDITY_HIGH] = humidityHighBitmap
        alarmBitmapMap[ALARM_SENSOR_HUMIDITY_LOW] = humidityLowBitmap
    }

    /**
     * Re-centres the ruler on timeStamp by making it the base time and zeroing moveLeft. With
     * userInput false, onTimeChange stays silent for this and later updates until the next
     * ACTION_DOWN clears isScrollBySet. startTimeCanDrag becomes local midnight of the day
     * containing timeStamp, found by formatting and re-parsing the date in the default zone, and
     * endTimeCanDrag is 86400 seconds later. The re-centring is posted, so it happens later on the
     * UI thread, not inside this call.
     */
    fun setCurrentTime(timeStamp: Int, userInput: Boolean) {
        time = timeStamp
        isScrollBySet = !userInput
        var s = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        val date = s.parse(s.format(Date(timeStamp * 1000L))) ?: Date()
        startTimeCanDrag = (date.time / 1000).toInt()
        endTimeCanDrag = startTimeCanDrag + 86400
        post {
            this@RulerView.timeInCenter = timeStamp
            moveLeft = 0f
            checkBoundsAndInvalidate()
        }
    }

    /**
     * @param dx 横向移动的像素
     */
    private fun fling(dx: Int): Boolean {
        // Called by ViewFlinger each animation frame with the scroller's pixel delta; adding it to
        // moveLeft moves the ruler exactly as a drag of the same distance would.
        moveLeft += dx
        return checkBoundsAndInvalidate()
    }

    /**
     * Previous centred time string. The format runs from year down to second, so string order
     * equals time order, and the compareTo sign passed to onTimeChange is positive when time moved
     * later and negative when it moved earlier.
     */
    private var selectTime: String = "00:00"
    /**
     * Turns moveLeft into the centred time: every timeSecondSpace pixels is one second, subtracted
     * from the base time, so dragging right shows earlier times. With timeSecondSpace 0.0375 and
     * moveLeft 135 px, offsetSecond is 3600 and timeInCenter is one hour before time. It then
     * refreshes the window, notifies listeners, restarts the settle timer after a release and
     * redraws. It always returns false, so ViewFlinger keeps posting frames for as long as the
     * scroller runs.
     */
    private fun checkBoundsAndInvalidate(): Boolean {
        Log.i(TAG, "moveLeft:$moveLeft")
        val offsetSecond = moveLeft / timeSecondSpace
        Log.i(TAG, "offsetSecond:$offsetSecond")
        //得到当前时间距离，加减当前timeInCenter来决定最终的时间
        timeInCenter = time - (offsetSecond).toInt()
        Log.i(
            TAG,
            "timeInCenter:$timeInCenter"
        )

        // A window of totalSecondCanDraw seconds centred on timeInCenter; at 28800 it reaches four
        // hours each side.
        secondLeft = timeInCenter.minus(totalSecondCanDraw / 2)
        secondRight = timeInCenter.plus(totalSecondCanDraw / 2)
        //已经选择的时间

        timeDate.time = timeInCenter * 1000L
        val timeSelect = detailTimeFormat.format(timeDate)
        Log.i(
            TAG, "timeSelect:$timeSelect"
        )

        val nowTime = detailTimeFormat.format(timeDate)
        Log.i(
            TAG, "当前时间：$nowTime"
        )
        // isScrollBySet hides programmatic changes from onTimeChange only; dates and the settle
        // timer are still updated.
        if (!isScrollBySet) {
            onTimeChangeListener?.onTimeChange(nowTime, nowTime.compareTo(selectTime), timeDate)
        }
        // dateList keeps every date already seen. The centre date is recorded silently the first
        // time it appears. The left edge and then the right edge are checked only once the centre
        // date is known, and at most one new edge date is reported per call, so a second new date
        // waits for the next update.
        val splitTime = nowTime.split(" ")[0]
        val splitLeftTime = detailTimeFormat.format(secondLeft * 1000L)
        val splitRightTime = detailTimeFormat.format(secondRight * 1000L)
        val splitLeftTime2 = splitLeftTime.split(" ")[0]
        val splitRightTime2 = splitRightTime.split(" ")[0]
        if (!dateList.contains(splitTime)) {
            dateList.add(splitTime)
        } else {
            if (!dateList.contains(splitLeftTime2)) {
                dateList.add(splitLeftTime2)
                onTimeChangeListener?.onNewDateShow(splitLeftTime2)
            } else if (!dateList.contains(splitRightTime2)) {
                dateList.add(splitRightTime2)
                onTimeChangeListener?.onNewDateShow(splitRightTime2)
            }
        }
        selectTime = nowTime
        // After a release, every update cancels and restarts a 500 ms timer, so onTimeChangeEnd
        // fires once, 500 ms after the last fling frame. Clearing isActionUp in the callback, or
        // at the next touch, makes any still pending timer do nothing.
        if (isActionUp) {
            if (flingObservable?.isDisposed == false) {
                flingObservable?.dispose()
            }
            flingObservable = Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    if (isActionUp) {
                        Log.i(TAG, "滑动结束时间：$nowTime")
                        onTimeChangeListener?.onTimeChangeEnd(nowTime)
                        isActionUp = false
                    }
                }
        }

        invalidate()

        // Reports the raw pixel offset, not the time.
        onTransactionListener?.onTransaction(moveLeft)
        return false
    }

    /**
     * The pending settle timer, kept so the next update can dispose it before starting a new one.
     */
    private var flingObservable: Disposable? = null
    private val alarmBitmapMap = mutableMapOf<Int, Bitmap>()
    private var alarmBitmap: Bitmap? = null
    /**
     * These formats use the default zone and locale; detailTimeFormat's output is what listeners
     * receive, and subTimeFormat's output must match the keys of babyAlarmMap and stationAlarmMap
     * exactly.
     */
    private val timeFormat = SimpleDateFormat("HH:mm")
    private val detailTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val subTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    private val formatDate = Date()
    /**
     * Assigned only in onSizeChanged, which therefore has to run before onDraw reads it.
     */
    private lateinit var indicatorBitmap: Bitmap
    /**
     * Dates in yyyy-MM-dd form already seen; the list only grows for the life of the view.
     */
    private val dateList = arrayListOf<String>()
    /**
     * Draws in layers: backgrounds, time-piece bars, a per-second walk for hour labels and alarm
     * icons, the dashed row separator and finally the centre indicator. Heights are fractions of
     * 52: the coloured background covers the top 38/52, bars and alarm rows use the top 33/52, and
     * the indicator hangs from the 33/52 line.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.clipRect(0, 0, viewWidth.toInt(), viewHeight.toInt())
        canvas.save()
        bgPaint.color = ContextCompat.getColor(context, R.color.white)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
        bgPaint.color = ContextCompat.getColor(context, R.color.bg_color)
        canvas.drawRect(0f, 0f, width.toFloat(), height * 38 / 52f, bgPaint)

        if (landscape) {
            canvas.drawRect(0f, 0f, width.toFloat(), height * 38 / 52f, bgPaint)
        } else {
            canvas.drawRect(0f, 0f, width.toFloat(), height * 33 / 52f, bgPaint)
        }
        canvas.restore()

        //绘制覆盖物
        canvas.save()
        // Scanning stops at the first piece that ends before the window, so the list must run from
        // newest to oldest; pieces after that one are never drawn.
        for (timePiece in timePieceBeanList) {
            if (timePiece.endTime < secondLeft) {
                break
            }
            if (timePiece.startTime > secondRight) {
                continue
            }
            // A piece is drawn when its start or its end lies inside the window, or when it spans
            // the whole window. Its width is (endTime - startTime) seconds times timeSecondSpace,
            // and the canvas clip cuts off whatever runs past either edge.
            if ((secondLeft <= timePiece.startTime && timePiece.startTime <= secondRight) ||
                (secondLeft <= timePiece.endTime && timePiece.endTime <= secondRight) ||
                (timePiece.startTime < secondLeft && secondRight < timePiece.endTime)
            ) {
                // startLeft is negative when the piece began before the window; a piece starting
                // 60 s before secondLeft at 0.0375 px per second starts 2.25 px left of the edge.
                val startLeft = (timePiece.startTime - secondLeft) * timeSecondSpace
                canvas.drawRect(
                    startLeft,
                    0f,
                    (timePiece.endTime - timePiece.startTime) * timeSecondSpace + startLeft,
                    viewHeight * 33 / 52f,
                    valuePaint
                )
            }
        }
        canvas.restore()

        initPaintTimeValue()
        canvas.save()
        // The origin moves to the bottom edge and then one timeSecondSpace to the right per
        // second, so at second i it sits at x = (i - secondLeft) * timeSecondSpace; labels draw 5
        // px above the bottom, and icons use negative y to reach the top band.
        canvas.translate(0f, viewHeight)
        // The offset is taken once at secondLeft and used for the whole window; at UTC+8 it is
        // 28800, so second i gets an hour label when i + 28800 is a multiple of 3600.
        val zoneOffsetSecond = TimeZone.getDefault().getOffset(secondLeft * 1000L) / 1000
        // Visits every second of the window, about 28800 at the default scale, translating once
        // per second; only hour and five-minute marks draw anything.
        for (i in secondLeft..secondRight) {
            // Epoch seconds are shifted by the local zone offset, so ticks mark whole local hours,
            // matching the local hour shown in the label.
            if ((i + zoneOffsetSecond) % secondInOneHour == 0) {
                timeDate.time = i * 1000L
                val timeDateStr = timeFormat.format(timeDate)
                val timeSplitArray = timeDateStr.split(":")
                // Parsing the hour drops the leading zero, so 09:00 is labelled 9, and shifting
                // left by half the measured width centres the label on the tick.
                val timeText = Integer.parseInt(timeSplitArray[0]).toString()
                canvas.drawText(timeText, -textPaint.measureText(timeText) / 2, -5f, textPaint)
            }

            //绘制事件报警标识
            if (i % secondInFiveMinutes == 0) {
                timeDate.time = i * 1000L
                //求分钟数
                val subTime = subTimeFormat.format(timeDate)
                //遍历babyAlarmMap，生成子宝告警
                var drawBitmap: Bitmap? = null
                // Baby alarms sit in the upper half of the 33/52 band, centred in it: -height
                // returns to the top, then half of (band/2 - icon height) is added, about 5.9 px
                // at h = 100. return@forEach only ends the current lambda call, so the scan
                // continues over the remaining keys; keys are unique, so at most one matches.
                babyAlarmMap.keys.forEach {
                    if (subTime == it) {
                        // A missing value becomes -1, which, like any code without an icon, yields
                        // no bitmap, so nothing is drawn.
                        drawBitmap = getAlarmBitmap(babyAlarmMap[it] ?: -1)
                        drawBitmap?.let { bitmap ->
                            canvas.drawBitmap(
                                bitmap,
                                -bitmap.width / 2f,
                                -1 * height + (height * 33 / 52f / 2 - bitmap.height) / 2,
                                linePaint
                            )
                        }
                        return@forEach
                    }
                }

                // 底盒子告警
                stationAlarmMap.keys.forEach {
                    // Station alarms use the same centring in the lower half of the band, starting
                    // at band/2.
                    if (subTime == it) {
                        drawBitmap = getAlarmBitmap(stationAlarmMap[it] ?: -1)
                        drawBitmap?.let { bitmap ->
                            canvas.drawBitmap(
                                bitmap,
                                -bitmap.width / 2f,
                                -1 * height + height * 33 / 52f / 2 + (height * 33 / 52f / 2 - bitmap.height) / 2,
                                linePaint
                            )
                        }
                        return@forEach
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
        // At 16.5/52 of the height the dashed line runs through the middle of the 33/52 band,
        // dividing the baby alarm row from the station alarm row.
        canvas.drawLine(0f, viewHeight * 16.5f / 52f, viewWidth, viewHeight * 16.5f / 52f, linePaint)
        canvas.restore()

        //绘制标识
        linePaint.pathEffect = null
        linePaint.strokeWidth = 4f
        linePaint.color = ContextCompat.getColor(context, R.color.title_2)
        canvas.save()
        // Centred horizontally to mark timeInCenter, with its top on the 33/52 line just below the
        // band.
        canvas.drawBitmap(indicatorBitmap, width / 2f - indicatorBitmap.width / 2f, height * 33 / 52f, linePaint)
        canvas.restore()
    }

    /**
     * Keep track of the active pointers in this gesture for drag/fling.
     */
    private var mVelocityTracker: VelocityTracker? = null

    /**
     * 纵向移动超过该距离时交给父控件处理
     */
    private var mTouchSlop: Int

    /**
     * The minimal/maximal velocity for a fling gesture.
     * It's initialized from ViewConfiguration.
     */
    private var mMinFlingVelocity: Float

    private var mMaxFlingVelocity: Float

    private var dashPathEffect: DashPathEffect

    /**
     * Position of the last applied move. It is not updated when the claiming event returns early,
     * so that event's distance is applied on the next move.
     */
    private var mLastTouchX = 0f

    private var mLastTouchY = 0f

    /**
     * Handles the gesture before onTouchEvent and returns true except on the vertical hand-off, so
     * this view keeps getting the event stream. ACTION_DOWN stops any fling and makes changes
     * user-driven again, MOVE shifts moveLeft, and UP starts a fling from the measured velocity
     * and arms the settle timer.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val actionMasked = ev.actionMasked
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker?.addMovement(ev)
        var dx: Float
        var dy: Float
        // An independent copy of the event, added to the tracker again on ACTION_UP and recycled
        // at the end of every call.
        val eventAddedToVelocityTracker = MotionEvent.obtain(ev)
        Log.i(
            TAG,
            "dispatchTouchEvent paintStartLeft:$moveLeft rawX:${ev.rawX} rawY:${ev.rawY} x:${ev.x} y:${ev.y}"
        )
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                Log.i(TAG, "dispatchTouchEvent ACTION_DOWN")
                isActionUp = false
                isScrollBySet = false
                viewFlinger.cancelFling()
                mLastTouchX = ev.x
                mLastTouchY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                isActionUp = false
                Log.i(TAG, "dispatchTouchEvent ACTION_MOVE")
                dx = abs(mLastTouchX - ev.x)
                // A horizontal move over 5 px claims the gesture from the parent. isReCompute
                // makes this decision once per gesture until ACTION_UP or ACTION_CANCEL resets
                // it, and the claiming event itself does not move the ruler.
                if (dx > 5.0f && isReCompute) {
                    Log.i(TAG, "dispatchTouchEvent 要求父控件不拦截手势事件")
                    //要求父控件不拦截手势，让父控件交给子控件处理
                    parent.requestDisallowInterceptTouchEvent(true)
                    isReCompute = false
                    return true
                }

                // Check the predominant axis of the drag
                dy = abs(mLastTouchY - ev.y)
                // The vertical check runs only when the horizontal one has not claimed the
                // gesture, so a drag more than 5 px sideways stays with the ruler even if its
                // vertical travel exceeds the slop.
                if (dy > mTouchSlop && isReCompute) {
                    // Allow incidental movement up to the slop value
                    Log.i(
                        TAG, "dispatchTouchEvent 让父级容器拦截," + (mLastTouchX - ev.x) + " " + mTouchSlop
                    )
                    parent.requestDisallowInterceptTouchEvent(false)
                    isReCompute = false
                    return false
                }
                Log.i(TAG, "dispatchTouchEvent isReCompute = false")
                // After either decision isReCompute is false, so later MOVE events skip both
                // checks and come here. For example, touch down at x = 100, a claim at 108 and a
                // move to 112 add 12 px, since mLastTouchX was still 100.
                moveLeft += ev.x - mLastTouchX
                mLastTouchX = ev.x
                mLastTouchY = ev.y
                checkBoundsAndInvalidate()
            }
            // Resets the axis decision and drops the tracker but starts no fling and leaves
            // isActionUp false, so no onTimeChangeEnd follows a cancelled gesture.
            MotionEvent.ACTION_CANCEL -> {
                isReCompute = true
                mVelocityTracker?.recycle()
                mVelocityTracker = null
            }
            MotionEvent.ACTION_UP -> {
                Log.i(TAG, "dispatchTouchEvent ACTION_UP")
                mLastTouchX = 0f
                mLastTouchY = 0f
                parent.requestDisallowInterceptTouchEvent(false)
                isReCompute = true
                mVelocityTracker?.addMovement(eventAddedToVelocityTracker)
                // Velocity is in pixels per second; a rightward flick gives positive xVelocity,
                // which grows the scroller's currX and so moves toward earlier times.
                mVelocityTracker?.computeCurrentVelocity(1000)
                val xVelocity = mVelocityTracker?.xVelocity ?: 10f
                Log.i(
                    TAG, "速度取值：xVelocity"
                )
                viewFlinger.fling(xVelocity)
                post(viewFlinger)
                mVelocityTracker?.recycle()
                mVelocityTracker?.clear()
                mVelocityTracker = null
                // Set after the flinger is posted but before its first frame runs, so that frame
                // already starts the settle timer.
                isActionUp = true
            }
        }
        eventAddedToVelocityTracker.recycle()
        return true
    }

    /**
     * Replays an OverScroller fling one animation frame at a time: each run reads the scroller
     * position, passes the change since the previous frame to RulerView.fling and reposts itself
     * while the scroller still runs. The bounds are Integer.MIN_VALUE to Integer.MAX_VALUE, so the
     * fling ends only when deceleration stops it.
     */
    private class ViewFlinger constructor(context: Context, interpolator: Interpolator, private val view: RulerView) :
        Runnable {

        private val mScroller = OverScroller(context, interpolator)

        private var mLastFlingX = 0

        /**
         * While run executes, postOnAnimation requests are only recorded in
         * mReSchedulePostAnimationCallback and posted once at the end, so one run cannot queue
         * itself twice.
         */
        private var mEatRunOnAnimationRequest = false

        private var mReSchedulePostAnimationCallback = false

        override fun run() {
            disableRunOnAnimationRequests()
            val scroller: OverScroller = this.mScroller
            if (scroller.computeScrollOffset()) {
                val x = scroller.currX
                // Positions 0, 40 and 70 on successive frames give deltas of 40 and then 30.
                val dx = x - this.mLastFlingX
                Log.i(TAG, "dx: $dx")
                this.mLastFlingX = x
                if (!view.fling(dx)) {
                    postOnAnimation()
                }
            }
            enableRunOnAnimationRequests()
        }

        fun fling(velocityX: Float) {
            // The scroller starts from 0, so the last position must start from 0 too.
            this.mLastFlingX = 0
            mScroller.fling(
                0, 0, velocityX.toInt(), 0, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE
            )
            postOnAnimation()
        }

        /**
         * Removes any queued frame and stops the scroller, so a later run finds
         * computeScrollOffset false and does not reschedule.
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

        fun postOnAnimation() {
            if (mEatRunOnAnimationRequest) {
                mReSchedulePostAnimationCallback = true
                Log.i("postOnAnimation", "true")
            } else {
                // Removing first leaves at most one frame queued by this method.
                view.removeCallbacks(this)
                ViewCompat.postOnAnimation(view, this)
                Log.i("postOnAnimation", "false")
            }
        }
    }

    /**
     * A reused Date, overwritten before each format in checkBoundsAndInvalidate and onDraw; it is
     * also the object passed to onTimeChange, so a listener that keeps it sees it change on later
     * updates.
     */
    private var timeDate = Date()

    /**
     * Sets the label size to 0.2 of the height, 20 px for a 100 px view, and picks the label
     * colour by landscape; the width of "00:00" and the font ascent are measured only while their
     * fields are still 0.
     */
    private fun initPaintTimeValue() {
        linePaint.pathEffect = null
        textPaint.textSize = viewHeight * timeTextCoefficient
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
            timeTextHeight = -textPaint.fontMetrics.ascent
        }
    }

    /**
     * 用来刷新数据的集合
     */
    var timePieceBeanList: ArrayList<TimePieceBean> = arrayListOf()

    /**
     * Copies the pieces into the view's own list, replacing earlier ones, and redraws; onDraw
     * needs them ordered newest first.
     */
    fun setTimePieceData(timePieceList: List<TimePieceBean>) {
        timePieceBeanList.clear()
        timePieceBeanList.addAll(timePieceList)
        invalidate()
    }

    /**
     *  所有的报警
     *  key 报警时间(yyyy-MM-dd HH:mm)
     *  value 报警类型
     */
    var babyAlarmMap: MutableMap<String, Int> = mutableMapOf()
    var stationAlarmMap: MutableMap<String, Int> = mutableMapOf()
    /**
     * map fills the baby row and fatherMap the station row; both are copied over the previous
     * contents, so later changes to the caller's maps appear only after the next call.
     */
    fun setChildAlarmMap(map: MutableMap<String, Int>, fatherMap: MutableMap<String, Int>) {
        babyAlarmMap.clear()
        stationAlarmMap.clear()
        babyAlarmMap.putAll(map)
        stationAlarmMap.putAll(fatherMap)
        invalidate()
    }

    /**
     * Returns null for codes with no icon, for the -1 fallback, and for every code until
     * onSizeChanged fills the map.
     */
    fun getAlarmBitmap(alarmType: Int): Bitmap? {
        return alarmBitmapMap[alarmType]
    }

    /**
     * 当发生横向移动时候
     */
    interface OnTransactionListener {
        /**
         * @param x 滚动了多少个像素点
         */
        fun onTransaction(x: Float)
    }

    var onTransactionListener: OnTransactionListener? = null

    /**
     * The alarm codes must match the values stored in babyAlarmMap and stationAlarmMap; the
     * coefficients size text and icons as fractions of the view height.
     */
    companion object {
        private const val secondInOneHour = 60 * 60
        private const val secondInFiveMinutes = 5 * 60

        private const val timeTextCoefficient = 0.2f
        private const val bitmapLWidthCoefficient = 0.2f
        private const val indicatorHeightCoefficient = 0.12f
        private const val indicatorLWidthCoefficient = 0.12f
        private const val TAG = "VideoRecordRulerView"
        private const val ALARM_BREATH_LESS_THAN_10 = 1
        private const val ALARM_BABY_FACE_DOWN = 3
        private const val ALARM_TEMP_HIGH = 4
        private const val ALARM_TEMP_LOW = 5
        private const val ALARM_TEMP_SENSOR_ERROR = 6
        private const val ALARM_HEART_ERROR = 7
        private const val ALARM_SENSOR_TEMP_HIGH = 32
        private const val ALARM_SENSOR_TEMP_LOW = 33
        private const val ALARM_SENSOR_HUMIDITY_HIGH = 34
        private const val ALARM_SENSOR_HUMIDITY_LOW = 35
    }

    /**
     * Pixels dragged or flung since the last setCurrentTime; positive values move the centre to
     * earlier times.
     */
    private var moveLeft: Float = 0f

    /**
     * True from ACTION_UP until the settle timer fires or the next touch arrives.
     */
    private var isActionUp = false

    /**
     * True after setCurrentTime(…, false) until the next ACTION_DOWN.
     */
    private var isScrollBySet = false

    /**
     * The view width in pixels, set in onSizeChanged.
     */
    var totalLength: Int = 0
        private set

    /**
     * Runs after every property initializer above it, so the paints and viewFlinger already exist;
     * mTouchSlop and the fling velocities have no initial values and must be assigned here.
     * Several of these paint defaults are overwritten by onDraw and initPaintTimeValue before use.
     */
    init {
        init(context, attrs)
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
}
