/*
 * Draws a horizontally scrollable 24-hour history chart from three parallel lists: times, readings
 * and alarm codes. A fixed centre line selects a time, and the reading and alarm text for that
 * time are shown above the chart. Dragging, flinging, setCurrentTime and scrollToTime all change
 * one offset, paintStartLeft. checkBoundsAndInvalidate clamps that offset, turns it into the
 * selected "HH:mm" and the visible index window, notifies listeners and redraws. onDraw formats
 * and colours values according to charType, and when a fling ends the nested ViewFlinger snaps the
 * chart to the nearest alarm or valid reading. onSizeChanged must run before drawing, since it
 * sets the scale, bitmaps and paddings onDraw uses.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.TextUtils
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
import com.dravafen.baby.utils.ScreenWith
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.roundToInt
import org.json.JSONArray

/**
 * The secondary constructors delegate here; property initializers and the init block run in
 * textual order, so fields declared above init are set before styled attributes are read.
 */
class BabyHistoryDataView(context: Context, attrs: AttributeSet?,
                          defStyleAttr: Int) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "BabyHistoryDataView"
    }

    /**
     * Entry i of timeList, valueList and alarmList belongs to the same time; entries are "HH:mm"
     * text that onDraw splits and parses with toInt. The draw window treats index i as minute i of
     * the day, so the lists need at least dateTimeSecondEndIndex entries (at most 1440).
     */
    var timeList: List<String> = ArrayList()
    /**
     * Readings; -255 marks a missing value, which is not drawn and is shown as "--".
     */
    var valueList: List<Float> = ArrayList()
    /**
     * Alarm code per entry; -1 means none, any other value draws the alarm icon and may set the
     * alarm text.
     */
    var alarmList: List<Int> = ArrayList()

    /**
     * Header icon resource, replaced by the bh_icon attribute; it is decoded in onSizeChanged only
     * when no bitmap was set through setIconBitmap.
     */
    private var iconRes = R.mipmap.ic_launcher
    private var unit = "℃"
    /**
     * Starting colour of the current-value text; charType 1 values without a prefix and charType 4
     * values inside the thresholds keep it.
     */
    private var normalValueColor = ContextCompat.getColor(context, R.color.brand_color)

    //底部刻度时间显示
    private var showBottomTime = false
    private var showTopTime = false
    private var showBottomTimeLine = false
    /**
     * Ascent of the hour labels at 3% of viewLengthRelate, measured once in initPaintTimeValue and
     * used as the unit for most vertical spacing in onDraw.
     */
    private var timeTextHeight = 0f
    private var timeTextWidth = 0f

    /**
     * Selects formatting and colouring: 0 and 3 compare readings with the thresholds, 1 shows
     * integers and treats the lowest grid band as alarm, 11, 111 and 2 map fixed levels to text
     * labels, 4 flags any reading outside the thresholds.
     */
    var charType = 0
    /**
     * Offset of minute 0 from the centre line, kept within [-24 * timeSpace, 0]: 0 puts 00:00
     * under the centre line and -24 * timeSpace puts 24:00 there.
     */
    private var paintStartLeft = 0f;//开始绘制的位置

    // 相关设备Y轴属性的配置
    private var yMin = 0f
    private var yStep = 10f
    /**
     * Field defaults only; init() replaces yMax with the bh_y_max attribute, which defaults to 80.
     */
    private var yMax = 100f
    /**
     * Initialised from yMax's field value of 100 before init() reads attributes, so it stays 100
     * until assigned from outside; lowThreshold likewise starts at 0.
     */
    var highThreshold = yMax
    var lowThreshold = yMin
    /**
     * When non-empty, replaces the numeric y labels and must hold count + 1 entries, indexed from
     * the baseline upward.
     */
    private var yAliasList: List<String>?= null//y轴名称的列表
    /**
     * Fill colour of the y-label column, which hides data scrolled underneath it.
     */
    private var bgColor = ContextCompat.getColor(context, R.color.white)
    // 是否只定位到报警点
    private var isOnlyLocationToAlarm = false
    /**
     * Alarm text for the selected time; cleared at the start of each data pass and drawn under the
     * current value when non-empty.
     */
    private var currentAlarmInfo = ""

    //----------图像绘制参数-------------
    private var viewWidth = 0f//--view总宽度
    private var viewHeight = 0f//--view总高度
    /**
     * Pixels per hour, viewLengthRelate / 8, so eight hours span viewLengthRelate and the whole
     * day is 24 * timeSpace wide.
     */
    private var timeSpace = 0f//一个小时跨度对应的像素长度
    private var totalLength = 0
    private var leftPadding = 0f

    /**
     * Base length for sizes: view width in portrait, screen height otherwise; text size, icons,
     * padding and dot size are all fractions of it.
     */
    private var viewLengthRelate = 0f
    private var iconBitmap: Bitmap? = null
    /**
     * Assigned in onSizeChanged, which must run before any draw that reaches an alarm entry.
     */
    private lateinit var alarmBitmap : Bitmap

    /**
     * linePaint is restyled several times per frame (dashed grid, plain hour ticks, solid centre
     * line), so each drawing block sets the style it needs first.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var mLastTouchX = 0f
    private var mLastTouchY = 0f
    private var mTouchSlop = 0
    /**
     * True until the current gesture has been classified as horizontal or vertical; reset on
     * ACTION_UP and ACTION_CANCEL.
     */
    private var isReCompute = true

    /**
     * First list index drawn, as minutes from 00:00, starting half a view width left of the centre
     * line.
     */
    private var dateTimeSecondStartIndex //timelist中对应开始的索引值
            = 0
    /**
     * Exclusive end of the drawn index range, capped at 1440.
     */
    private var dateTimeSecondEndIndex//timelist中对应结束的索引值

            = 0
    /**
     * Time under the centre line as "HH:mm", rebuilt by checkBoundsAndInvalidate; onDraw matches
     * entries against it by exact string equality.
     */
    private var selectTime:String = "00:00"
    private var currentValue = "--"

    /**
     * Replaces all three lists by reference without checking that their sizes agree; pass
     * invalidate = false to leave the redraw to a later call.
     */
    fun setData(timeList : List<String>,
                valueList : List<Float>,
                alarmList: List<Int>,invalidate : Boolean){
        this.timeList  = timeList
        this.valueList  = valueList
        this.alarmList  = alarmList
        if(invalidate){
            this.invalidate()
        }

    }


    /**
     * Receives the selected time after each offset change made by touch, fling or scrollToTime,
     * but not after setCurrentTime.
     */
    interface OnTimeChangeListener {
        fun onTimeChange(time: String)
    }

    /**
     * Receives the target time and its alarm code when scrollToTime starts, before the offset is
     * applied.
     */
    interface OnLocationListener {
        fun onLocationFinish(time: String,alarmType : Int)
    }

    var onTimeChangeListener: OnTimeChangeListener? = null
    var onLocationListener: OnLocationListener? = null

    /**
     * Snaps to the closest entry around selectTime. It scans up to 200 entries back and 200
     * forward, including selectTime's own entry, for an alarm or, unless isOnlyLocationToAlarm is
     * set, a reading other than -255. It scrolls to whichever match is nearer and prefers the left
     * one on a tie. Example: selected index 100 with an alarm at 90 and a reading at 105 gives
     * distances 10 and 5, so it moves to 105. Nothing happens if selectTime is not in timeList or
     * no match is found.
     */
    private fun locationToNearlyAlarm(){
        if(!TextUtils.isEmpty(selectTime)){
            // indexOf returns the first entry with this exact text, so duplicate times resolve to
            // the earliest one.
            val timeIndex = timeList.indexOf(selectTime)
            Log.i(TAG, "---index selectTime:$selectTime timeIndex:$timeIndex")
            if(timeIndex == -1){
               return
            }
            var leftIndex = -1
            val minIndex = timeIndex - 200
            // Alarms are tested before readings at each index; the i >= 0 check skips negative
            // indices when timeIndex is below 200.
            for (i in timeIndex downTo minIndex){
                if(alarmList.size > i && i >= 0 && alarmList[i] !=  -1){
                    leftIndex = i
                    Log.i(TAG, "---index leftIndex:$leftIndex")
                    break
                }
                if(!isOnlyLocationToAlarm){
                   if(valueList.size > i && i >= 0 && valueList[i] !=  -255f){
                       leftIndex = i
                       Log.i(TAG, "---index leftIndex:$leftIndex")
                       break
                   }
                }
            }
            var rightIndex = -1
            val maxIndex = timeIndex + 200
            // Indices past the end of the lists fail the size checks, so near the end of the day
            // the loop simply finds nothing there.
            for (i in timeIndex ..  maxIndex){
                if(alarmList.size > i && alarmList[i] !=  -1){
                    rightIndex = i
                    Log.i(TAG, "---index rightIndex:$rightIndex")
                    break
                }
                if(!isOnlyLocationToAlarm){
                    if( valueList.size > i && valueList[i] !=  -255f){
                        rightIndex = i
                        Log.i(TAG, "---index rightIndex:$rightIndex")
                        break
                    }
                }

            }

            if (leftIndex != -1 && rightIndex == -1) {//只有左边的值
                scrollToTime(leftIndex)
            } else if(leftIndex == -1 && rightIndex != -1){//只有右边的值
                scrollToTime(rightIndex)
            } else if(leftIndex != -1 && rightIndex != -1){
                if(Math.abs(timeIndex - leftIndex) <= Math.abs(timeIndex - rightIndex)){
                    Log.i(TAG, "---index left setCurrentTime:${timeList[leftIndex]}")
                    scrollToTime(leftIndex)
                } else {
                    Log.i(TAG, "---index right setCurrentTime:${timeList[rightIndex]}")
                    scrollToTime(rightIndex)
                }
            }
        }
    }

    /**
     * Set by setCurrentTime so its move does not fire onTimeChange; cleared by scrollToTime and on
     * ACTION_DOWN.
     */
    private var isScrollBySet = false
    /**
     * Moves the centre line to an "HH:mm" time without notifying onTimeChangeListener. The work is
     * posted so it runs after layout, when timeSpace is known, since checkBoundsAndInvalidate does
     * nothing while timeSpace is 0. Example with timeSpace 135: "08:30" is 510 minutes, 510 / 1440
     * ≈ 0.354, so paintStartLeft ≈ -3240 * 0.354 ≈ -1147.5. Text without a colon is ignored, and
     * non-numeric parts throw from toInt inside the posted block.
     */
    fun setCurrentTime(time : String){
        isScrollBySet = true
        if(!TextUtils.isEmpty(time) && time.contains(":")){
            post {
                val arr = time.split(":")
                val hour = arr[0].toInt()
                val minute = arr[1].toInt()
                //当前时间
                val totalTime = hour * 60 + minute
                val minLeft = totalTime.toFloat() / (24 * 60)
                paintStartLeft = -24 * timeSpace * minLeft
                checkBoundsAndInvalidate()
            }
        }

    }
    /**
     * Puts timeList[index] under the centre line using the same minute-to-offset conversion as
     * setCurrentTime. It clears isScrollBySet so the change reaches onTimeChangeListener, and it
     * reports the target time and alarmList[index] to onLocationListener first. index must be
     * valid for both lists.
     */
    fun scrollToTime(index : Int){
        val time = timeList[index]
        isScrollBySet = false
        if(!TextUtils.isEmpty(time) && time.contains(":")){
            onLocationListener?.onLocationFinish(timeList[index],alarmList[index])
            post {
                val arr = time.split(":")
                val hour = arr[0].toInt()
                val minute = arr[1].toInt()
                //当前时间
                val totalTime = hour * 60 + minute
                val minLeft = totalTime.toFloat() / (24 * 60)
                paintStartLeft = -24 * timeSpace * minLeft
                checkBoundsAndInvalidate()
            }
        }
    }

    /**
     * Applies one frame's scroller delta and returns true when the offset reached either end,
     * which tells ViewFlinger to stop posting frames.
     */
    private fun fling(dx: Int): Boolean {
        paintStartLeft += dx
        return checkBoundsAndInvalidate()
    }

    //检验paintStartLeft边界
    private fun checkBoundsAndInvalidate(): Boolean {
        if (timeSpace == 0f) return false
        val needScrollAgain: Boolean = if (paintStartLeft > 0) {
            //最大值不超过0
            paintStartLeft = 0f
            true
        } else if (paintStartLeft < -24 * timeSpace) {
            paintStartLeft = -24 * timeSpace
            true
        } else {
            false
        }
        //定位到固定时间的位置
        val floatTimeSecond = -paintStartLeft / (24 * timeSpace) * 24 * 60
        // 开始时间点左移的部分不绘制数据
        dateTimeSecondStartIndex = if (-paintStartLeft - viewWidth / 2 < 0) 0 else ((-paintStartLeft - viewWidth / 2) / (24 * timeSpace) * 24 * 60).toInt()
        //显示区域右移的部分为空白未显示数据区域不绘制
        dateTimeSecondEndIndex = (dateTimeSecondStartIndex + viewWidth / (24 * timeSpace) * 24 * 60).roundToInt()
        // The end is one view width of minutes past the start; in the example 1080 px is 480
        // minutes, giving 960. Capping at 1440 keeps the window inside one day.
        if (dateTimeSecondEndIndex > 1440) {
            dateTimeSecondEndIndex = 1440
        }

        Log.i("BabyHistoryDataViewAA", "dateTimeSecondStartIndex:$dateTimeSecondStartIndex dateTimeSecondEndIndex:$dateTimeSecondEndIndex")
        //显示的当前位置
        val hour = floatTimeSecond.roundToInt() / 60
        val minute = floatTimeSecond.roundToInt() % 60
        selectTime = String.format("%02d", hour) + ":" + String.format("%02d", minute)
        Log.i(TAG, "当前时间："+selectTime)
        if(!isScrollBySet){
            onTimeChangeListener?.onTimeChange(selectTime)
        }
        invalidate()
        return needScrollAgain
    }

    private var mMinFlingVelocity = 0f

    private var mMaxFlingVelocity = 0f

    private lateinit var dashPathEffect: DashPathEffect

    /**
     * Obtained on the first event of a gesture and recycled on ACTION_UP or ACTION_CANCEL.
     */
    private var mVelocityTracker: VelocityTracker? = null

    /**
     * Assigned in both branches of init, so this non-null val is set in edit mode as well.
     */
    private val viewFlinger: ViewFlinger

    /**
     * Draws back to front: hour labels, header icon, dashed grid, data points and alarm icons,
     * then the y-label column, the current value and alarm text, and finally the centre line. The
     * label column's filled background covers data scrolled beneath it. Grid, data, labels and
     * centre line share one baseline: viewHeight - 3 * timeTextHeight when bottom labels are
     * shown, otherwise viewHeight - timeTextHeight. Heights grow upward as negative y.
     */
    override fun onDraw(canvas: Canvas) {
        Log.i(TAG, "onDraw")
        super.onDraw(canvas)
        if (isInEditMode) {
            return
        }
        //绘制时间值
        canvas.clipRect(0, 0, viewWidth.toInt(), viewHeight.toInt())

        // Height left for the chart; each shown time row, the header icon row and one text line
        // are taken off before the grid spacing is computed.
        var canvasRelativeHeight = viewHeight
        if (showBottomTime) {
            initPaintTimeValue()
            canvas.save()
            // The origin starts one hour left of the centre line, minus half a label, because the
            // loop translates by timeSpace before each draw. Label i is therefore centred at
            // viewWidth / 2 + i * timeSpace + paintStartLeft, so hour i meets the centre line when
            // paintStartLeft = -i * timeSpace.
            canvas.translate(
                    viewWidth / 2f - timeSpace - timeTextWidth / 2f, viewHeight)
            // 25 labels, 00:00 through 24:00, so both ends of the scroll range carry a label.
            for (i in 0 until 24 + 1) {
                canvas.translate(timeSpace, 0f)
                val hour = String.format("%02d", i)
                val minute = "00"
                canvas.drawText("$hour:$minute", paintStartLeft, 0f, textPaint)
                if (showBottomTimeLine) {
                    //绘制时间线
                    canvas.drawLine(paintStartLeft + timeTextWidth / 2, -timeTextHeight - timeTextHeight / 2f, paintStartLeft + timeTextWidth / 2,
                            -timeTextHeight - timeTextHeight,
                            linePaint)
                }
            }
            canvas.restore()
            //---对底部预留高度---
            canvasRelativeHeight -= timeTextHeight * 2
        }

        if (showTopTime) {
            initPaintTimeValue()
            canvas.save()
            // Same placement as the bottom row, with the baseline one text height from the top and
            // a tick drawn below each label.
            canvas.translate(
                    viewWidth / 2f - timeSpace - timeTextWidth / 2f,
                    timeTextHeight)
            for (i in 0 until 24 + 1) {
                canvas.translate(timeSpace, 0f)
                val hour = String.format("%02d", i)
                val minute = "00"
                canvas.drawText("$hour:$minute", paintStartLeft, 0f, textPaint)
                canvas.drawLine(paintStartLeft + timeTextWidth / 2, timeTextHeight / 2f, paintStartLeft + timeTextWidth / 2,
                        timeTextHeight,
                        linePaint)
            }
            canvas.restore()
            //---对顶部预留高度---
            canvasRelativeHeight -= timeTextHeight * 2
        }
        // Metrics are also needed when neither time row is shown, because all later spacing
        // depends on timeTextHeight.
        if (timeTextHeight == 0f) {
            initPaintTimeValue()
        }
        // The header icon sits at the left padding, below the top label row when that row is
        // shown.
        if (showTopTime) {
            canvas.drawBitmap(
                    iconBitmap!!, leftPadding, 3 * timeTextHeight, linePaint)
        } else {
            canvas.drawBitmap(
                    iconBitmap!!, leftPadding, timeTextHeight, linePaint)
        }

        //绘制折线图，留出一个图标的高度
        canvasRelativeHeight -= (timeTextHeight + iconBitmap!!.height)
        textPaint.textSize = viewLengthRelate * 0.03f
        textPaint.color = ContextCompat.getColor(context, R.color.sense_alarm)
        // One ascent at the 3% text size is reserved above the grid, and graphFittedHeight then
        // drops two more text heights.
        val textWriteHeight = -textPaint.fontMetrics.ascent
        val graphHeight = canvasRelativeHeight - textWriteHeight
        linePaint.strokeWidth = 2f
        linePaint.pathEffect = dashPathEffect
        linePaint.color = ContextCompat.getColor(context, R.color.title_4)
        //段数
        val count = ((yMax - yMin) / yStep).toInt()
        //预留两个时间文字的高度
        val graphFittedHeight = graphHeight - 2 * timeTextHeight
        //纵坐标动态设置坐标值
        val baseHeight = graphFittedHeight / count
        // Example: yMin 0, yMax 80 and yStep 10 give count 8, so nine dashed lines baseHeight
        // apart run from the baseline up to graphFittedHeight.
        canvas.save()
        if (showBottomTime) {
            canvas.translate(0f, viewHeight - 3 * timeTextHeight)
        } else {
            canvas.translate(0f, viewHeight - timeTextHeight)
        }
        //    绘制虚线
        for (i in 0 .. count) {
            // Lines run from paintStartLeft to viewWidth - paintStartLeft; since paintStartLeft is
            // at most 0, that span always covers the view width.
            canvas.drawLine(paintStartLeft, -i * baseHeight,
                    viewWidth - paintStartLeft, -i * baseHeight, linePaint)
        }
        canvas.restore()
        // ----------start 绘制数据---------
        if (timeList.size != 0) {
            //从原点平移到原来下方
            canvas.save()
            // Reset each frame; only the alarm branch for the entry matching selectTime sets it
            // again.
            currentAlarmInfo = ""
            // The origin is the centre line on the baseline, so an entry's x is paintStartLeft
            // plus its position within the day.
            if (showBottomTime) {
                canvas.translate(viewWidth / 2f, viewHeight - 3 * timeTextHeight)
            } else {
                canvas.translate(viewWidth / 2f, viewHeight - timeTextHeight)
            }
            //绘制数据
            for (i in dateTimeSecondStartIndex until dateTimeSecondEndIndex) {
                // currentValue changes only when an entry in the window equals selectTime;
                // otherwise it keeps its text from an earlier frame. charType 0 shows exactly 77
                // and 25 as "< 77" and "< 25". charType 1 shows readings below 5 as "< 5", drops
                // ".0" (12.0 becomes "12") and prefixes ">" for alarm codes 0x02 and 0x30. A
                // reading of -255 always shows "--".
                if (timeList[i] == selectTime) {//获取到当前数值
                    currentValue = if (valueList[i] != -255f) {
                        if (charType == 0) {
                             if (valueList[i] == 77f) {
                                 "< 77"
                            } else if (valueList[i] == 25f) {
                                 "< 25"
                            } else {
                                valueList[i].toString()
                            }
                        } else if (charType == 1) {
                            if (valueList[i] < 5) {
                                "< 5"
                            } else if (alarmList[i] == 0x02 || alarmList[i] == 0x30) {//快速呼吸
                                ">" + valueList[i].toString().replace(".0", "")
                            } else {
                                valueList[i].toString().replace(".0", "")
                            }
                        } else {
                            valueList[i].toString()
                        }
                    } else {
                        "--"
                    }
                }

                // Parsing expects "HH:mm"; an entry in any other form throws here.
                val arr = timeList[i].split(":")
                val hour = arr[0].toInt()
                val minute = arr[1].toInt()
                //当前时间
                val totalMin = hour * 60 + minute

                //计算出当前段时间占的百分比例
                val minPercent = totalMin.toFloat() / (24 * 60)
                // x comes from the entry's own time text, not its index: "06:00" is 360 / 1440 of
                // the day, so with timeSpace 135 it sits 810 px right of minute 0.
                val x = timeSpace * 24 * minPercent
                //            若 value值为 -255 则不绘制对应的值
                var y = 0f
                // y is the height above the baseline scaled to graphFittedHeight: with yMin 0,
                // yMax 80 and graphFittedHeight 400, a reading of 40 gives 200. A -255 entry keeps
                // y at 0, which places its alarm icon on the baseline.
                if (valueList[i] != -255f) {
                    y = (valueList[i] - yMin) /
                            (yMax - yMin) *
                            (graphFittedHeight)


                    // valuePaint's colour carries over from one entry to the next, so a charType
                    // not listed here draws with the colour set last.
                    if (charType == 0) {
                        if(valueList[i] > highThreshold){
                            valuePaint.color = ContextCompat.getColor(context,R.color.temp_low)
                        } else if(valueList[i] < lowThreshold){
                            valuePaint.color = ContextCompat.getColor(context,R.color.on_stomach)
                        } else {
                            valuePaint.color = ContextCompat.getColor(context,R.color.brand_color)
                        }

                    } else if (charType == 1) {
                        // charType 1 marks any point inside the lowest grid band, below
                        // baseHeight, with the alarm colour.
                        if (y < baseHeight) {
                            valuePaint.color = ContextCompat.getColor(context,R.color.sense_alarm)
                        } else {
                            valuePaint.color = ContextCompat.getColor(context,R.color.brand_color)
                        }
                    } else if (charType == 11) {
                        if (valueList[i] == 30f) {
                            valuePaint.color = ContextCompat.getColor(context,R.color.sense_alarm)
                        }  else if (valueList[i] == 20f) {
                            valuePaint.color = ContextCompat.getColor(context,R.color.brand_color)
                        } else {
                            valuePaint.color = ContextCompat.getColor(context,R.color.brand_color)
                        }
                    } else if (charType == 111) {
                        if (valueList[i] == 20f) {
                            valuePaint.color = ContextCompat.getColor(context,R.color.temp_low)
                        } else  if (valueList[i] == 10f) {
                            valuePaint.color = ContextCompat.getColor(context,R.color.brand_color)
                        } else {
                            valuePaint.color = ContextCompat.getColor(context,R.color.brand_color)
                        }
                    } else if (charType == 2) {
                        if (valueList[i] == 30f) {
                            valuePaint.color = ContextCompat.getColor(context,R.color.sense_alarm)
                        } else if (valueList[i] == 20f) {
                            valuePaint.color = ContextCompat.getColor(context,R.color.temp_low)
                        } else {
                            valuePaint.color = ContextCompat.getColor(context,R.color.brand_color)
                        }

                    } else if (charType == 3) {
                        if (valueList[i] > highThreshold) { //超过阈值范围报警
                            valuePaint.color = ContextCompat.getColor(context,R.color.temp_low)
                        } else if (valueList[i] < lowThreshold) { //低于阈值范围报警
                            valuePaint.color = ContextCompat.getColor(context,R.color.on_stomach)
                        } else {
                            valuePaint.color = ContextCompat.getColor(context,R.color.brand_color)
                        }
                    } else if (charType == 4) {
                        if (valueList[i] > highThreshold || valueList[i] < lowThreshold) { //超出阈值范围报警
                            valuePaint.color = ContextCompat.getColor(context,R.color.temp_low)
                        } else {
                            valuePaint.color = ContextCompat.getColor(context,R.color.brand_color)
                        }
                    }
                    // Zero readings are skipped, except for charType 1, where they are drawn on
                    // the baseline in the alarm colour.
                    if (valueList[i] != 0.0f) {
                        canvas.drawPoint(paintStartLeft + x, -y, valuePaint)
                    } else {
                        if (charType == 1 && valueList[i] == 0.0f) {
                            valuePaint.color = ContextCompat.getColor(context,R.color.sense_alarm)
                            canvas.drawPoint(paintStartLeft + x, -y, valuePaint)
                        }
                    }
                }

                //  绘制报警图标
                if (alarmList[i] != -1) {
                    // Only the entry at selectTime updates the alarm text; codes 1, 3 and 51 also
                    // override currentValue for some chart types so the header shows a fixed text.
                    when (alarmList[i]) {
                        1 ->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = resources.getString(R.string.fever_history_slow_breath)
                            if (charType == 1 && valueList[i] > 10f) {
                                currentValue = "< 5"
                            } else if (charType == 11) {
                                currentValue = "30.0"
                            }
                        }
                        2 ->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = resources.getString(R.string.fever_history_fast_breath)
                        }
                        3 ->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = ""
                            if (charType == 2) {
                                currentValue = "30.0"
                            }
                        }
                        4 ->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = resources.getString(R.string.fever_history_high_temperature)
                        }
                        5 ->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = resources.getString(R.string.fever_history_low_temperature)
                        }
                        6 ->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = resources.getString(R.string.fever_history_drop_temperature)
                        }
                        7 ->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = resources.getString(R.string.fever_history_slow_breath)
                        }
                        8 ->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = resources.getString(R.string.alert_wiggle_movement)
                        }

                        32->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = resources.getString(R.string.history_indoor_high_temperature)
                        }
                        33->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = resources.getString(R.string.history_indoor_low_temperature)
                        }
                        34->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = resources.getString(R.string.history_indoor_high_humidity)
                        }
                        35 ->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = resources.getString(R.string.history_indoor_low_humidity)
                        }

                        48 ->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = resources.getString(R.string.fever_history_fast_breath)
                        }
                        51 ->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = resources.getString(R.string.fever_history_slow_breath)
                            if (charType == 1 && valueList[i] > 10f) {
                               currentValue = "< 5"
                            } else if (charType == 11) {
                                currentValue = "30.0"
                            }
                        }
                        65 ->  if (TextUtils.equals(selectTime,timeList[i])) {
                            currentAlarmInfo = ""
                        }

                    }
                    // The alarm icon is pinned to a fixed level for level charts: 30 for charType
                    // 11 and 2, and 20 for 111. For charType 1 readings above 10 with codes 1, 7
                    // or 65 it is pinned to the baseline. Otherwise it sits on the reading, or on
                    // the baseline when the reading is -255.
                    if (charType == 1 && valueList[i] > 10f && (alarmList[i] == 1 || alarmList[i] == 7 || alarmList[i]  == 65)) {
                        Log.i(TAG, "alarmType:" + alarmList[i])
                        y = (0f - yMin) / (yMax - yMin) * graphFittedHeight
                    } else if (charType == 11) {
                        y = (30f - yMin) / (yMax - yMin) * graphFittedHeight
                    } else if (charType == 111) {
                        y = (20f - yMin) / (yMax - yMin) * graphFittedHeight
                    } else if (charType == 2) {
                        y = (30f - yMin) / (yMax - yMin) * graphFittedHeight
                    }
                    // Subtracting half the icon's width and height centres it on the point.
                    canvas.drawBitmap(
                            alarmBitmap,
                            paintStartLeft + x - alarmBitmap.width / 2f,
                            -y - alarmBitmap.height / 2f,
                            linePaint)
                }
            }
            canvas.restore()
        }
        //绘制Y轴文字描述---y轴文字居中对齐
        textPaint.color = ContextCompat.getColor(context,R.color.title_2)
        textPaint.textSize = viewLengthRelate * 0.03f
        //绘制y坐标轴value
        canvas.save()
        if (showBottomTime) {
            canvas.translate(0f, viewHeight - 3 * timeTextHeight)
        } else {
            canvas.translate(0f, viewHeight - timeTextHeight)
        }
        // Moves each label's baseline by half the glyph height so the text is centred on its grid
        // line.
        val marginTop = -(textPaint.fontMetrics.ascent + textPaint.descent()) / 2 // 居中

        // The widest y label sets the width of the opaque column drawn next.
        var yTextLength = 0f
        for (i in 0..count) {
            if (yAliasList != null && !yAliasList.isNullOrEmpty()) {
                yTextLength = Math.max(textPaint.measureText(yAliasList!![i]), yTextLength)
            }
            else {
                yTextLength = Math.max(textPaint.measureText(saveOnePointNumber(yMin + i * yStep)), yTextLength)
            }
        }
        textPaint.color = bgColor
        // The rectangle runs from half a text height above the top grid line to half a text height
        // below the baseline and is filled with bgColor. Data scrolled under the label column is
        // hidden, which only works because this is drawn after the data pass.
        canvas.drawRect(0f,-graphFittedHeight -timeTextHeight/2f,leftPadding * 2 + yTextLength ,timeTextHeight/2f,textPaint)
        textPaint.color = ContextCompat.getColor(context,R.color.title_2)
        for (i in 0..count) {
            if (yAliasList == null || yAliasList.isNullOrEmpty()) {
                //绘制正常值
                if (charType == 1) {
                    canvas.drawText((yMin + i * yStep).toInt().toString(),
                            leftPadding + textPaint.measureText(".0") / 2,
                            -i * baseHeight + marginTop,
                            textPaint)
                } else {
                    canvas.drawText(saveOnePointNumber(yMin + i * yStep), leftPadding, -i * baseHeight + marginTop, textPaint)
                }

            }
            else {
                //绘制文本Y轴绘制
                    canvas.drawText(yAliasList!![i], leftPadding,
                            -i * baseHeight + marginTop, textPaint)
            }
        }
        canvas.restore()

        // 绘制当前显示数值
        canvas.save()
        // Value and unit are centred as one run on the centre line, level with the middle of the
        // header icon.
        if (showTopTime) {
            canvas.translate(viewWidth / 2, 3 * timeTextHeight +  iconBitmap!!.height/2f)
        } else {
            canvas.translate(viewWidth / 2, timeTextHeight +   iconBitmap!!.height/2f)
        }
        textPaint.textSize = viewLengthRelate * 0.05f

        // width covers the value at 5% text size plus a trailing space, measured without the ">"
        // prefix, which is stripped before drawing; unitWidth is measured at 3%.
        var width = textPaint.measureText(currentValue.replace(">","") + " ")
        textPaint.textSize = viewLengthRelate * 0.03f
        var unitWidth = textPaint.measureText(unit)
        textPaint.color = normalValueColor
        // Colours follow the same threshold rules as the points. charType 0 checks for "<" before
        // calling toFloat, because prefixed text cannot be parsed.
        if (TextUtils.equals("--",currentValue)) {
            textPaint.color = ContextCompat.getColor(context,R.color.title_2)
        } else {
            if (charType == 0) {
                if (currentValue.contains("<")) {
                    textPaint.color =  ContextCompat.getColor(context,R.color.on_stomach)
                } else if (currentValue.toFloat() > highThreshold) {
                    textPaint.color =  ContextCompat.getColor(context,R.color.temp_low)
                } else if (currentValue.toFloat() < lowThreshold) {
                    textPaint.color =  ContextCompat.getColor(context,R.color.on_stomach)
                } else {
                    textPaint.color =  ContextCompat.getColor(context,R.color.brand_color)
                }

            } else if (charType == 1) {
                if (currentValue.contains("<")) {
                    textPaint.color =  ContextCompat.getColor(context,R.color.sense_alarm)
                } else if (currentValue.contains(">")) {
                    // The ">" only carries the fast-alarm state from the data pass; removing it
                    // here means the number is drawn without it.
                    currentValue = currentValue.replace(">","")
                    textPaint.color =  ContextCompat.getColor(context,R.color.sense_alarm)
                }
            } else if (charType == 11) {
                // Level charts replace the stored level text with a localized label, measure it at
                // 5% size and set unitWidth to 0 so the label alone is centred.
                if (TextUtils.equals(currentValue,"10.0")) {
                    currentValue = resources.getString( R.string.active_title)
                    textPaint.color =  ContextCompat.getColor(context,R.color.brand_color)
                } else if (TextUtils.equals(currentValue,"20.0")) {
                    currentValue = resources.getString( R.string.fda_normal)
                    textPaint.color =  ContextCompat.getColor(context,R.color.brand_color)
                } else if (TextUtils.equals(currentValue,"30.0")){
                    currentValue = resources.getString( R.string.movement_slow)
                    textPaint.color =  ContextCompat.getColor(context,R.color.sense_alarm)
                }
                textPaint.textSize = viewLengthRelate * 0.05f
                width = textPaint.measureText(currentValue )
                unitWidth = 0f
            } else if (charType == 111) {
                if (TextUtils.equals(currentValue,"10.0")) {
                    currentValue = resources.getString( R.string.normal)
                    textPaint.color =  ContextCompat.getColor(context,R.color.brand_color)
                } else if (TextUtils.equals(currentValue,"20.0")) {
                    currentValue = resources.getString( R.string.activity)
                    textPaint.color = ContextCompat.getColor(context,R.color.temp_low)
                }
                textPaint.textSize = viewLengthRelate * 0.05f
                width = textPaint.measureText(currentValue )
                unitWidth = 0f
            } else if (charType == 2) {
                if (TextUtils.equals(currentValue,"10.0")) {
                    currentValue = resources.getString( R.string.th_posture_on_back)
                    textPaint.color =  ContextCompat.getColor(context,R.color.brand_color)
                } else if (TextUtils.equals(currentValue,"20.0")) {
                    currentValue = resources.getString( R.string.fever_history_posture_side)
                    textPaint.color =  ContextCompat.getColor(context,R.color.temp_low)
                } else if (TextUtils.equals(currentValue,"30.0")) {
                    currentValue = resources.getString(R.string.th_posture_on_stomach)
                    textPaint.color =  ContextCompat.getColor(context,R.color.sense_alarm)
                }
                textPaint.textSize = viewLengthRelate * 0.05f
                width = textPaint.measureText(currentValue)
                unitWidth = 0f
            } else if (charType == 3) {
                if (currentValue.toFloat() > highThreshold) {
                    textPaint.color =  ContextCompat.getColor(context,R.color.temp_low)
                } else if (currentValue.toFloat() < lowThreshold) {
                    textPaint.color =  ContextCompat.getColor(context,R.color.on_stomach)
                } else {
                    textPaint.color =  ContextCompat.getColor(context,R.color.brand_color)
                }

            } else if (charType == 4) {
                if (currentValue.toFloat() > highThreshold || currentValue.toFloat() < lowThreshold) {
                    textPaint.color =  ContextCompat.getColor(context,R.color.temp_low)
                }


            }
        }

        textPaint.textSize = viewLengthRelate * 0.05f
        val textHeight = -(textPaint.fontMetrics.ascent + textPaint.descent()) / 2 // 居中
        // Example: width 100 and unitWidth 20 put the value at x -60 and the unit at 40, so the
        // whole 120 px run spans -60 to 60.
        canvas.drawText(currentValue, -width / 2 - unitWidth / 2, textHeight, textPaint)
        textPaint.textSize = viewLengthRelate * 0.03f
        textPaint.color = ContextCompat.getColor(context, R.color.title_2)
        canvas.drawText(unit,  width / 2 + unitWidth / 2 - unitWidth, textHeight, textPaint)
        canvas.restore()

        // The alarm text is centred under the header icon, one ascent below the icon's bottom
        // edge.
        if (!TextUtils.isEmpty(currentAlarmInfo)) {
            textPaint.textSize = viewLengthRelate * 0.03f
            textPaint.color = ContextCompat.getColor(context, R.color.sense_alarm)
            canvas.save()
            if (showTopTime) {
                canvas.translate(viewWidth / 2, 3 * timeTextHeight +  iconBitmap!!.height - textPaint.fontMetrics.ascent)
            } else {
                canvas.translate(viewWidth / 2, timeTextHeight +  iconBitmap!!.height -textPaint.fontMetrics.ascent)
            }
            val alarmWidth = textPaint.measureText(currentAlarmInfo)
            canvas.drawText(currentAlarmInfo, -alarmWidth / 2, 0f, textPaint)
            canvas.restore()
        }
        // ------绘制中间的指示线
        linePaint.pathEffect = null
        // The grid left the dashed effect on linePaint, which was cleared just above; this solid
        // line marks selectTime from the baseline to the top of the grid.
        linePaint.strokeWidth = 4f
        linePaint.color = ContextCompat.getColor(context,R.color.brand_color)
        canvas.save()
        if (showBottomTime) {
            canvas.translate(0f, viewHeight - 3 * timeTextHeight)
        } else {
            canvas.translate(0f, viewHeight - timeTextHeight)
        }
        canvas.drawLine(viewWidth / 2, -(graphFittedHeight), viewWidth / 2, 0f, linePaint)
        canvas.restore()
    }

    /**
     * Consumes every event itself and returns true, except for the move the vertical check below
     * gives to the parent. A horizontal move over 5 px claims the gesture, and that event is
     * consumed without scrolling. Later moves add their x delta to paintStartLeft. On ACTION_UP
     * the x velocity starts a fling.
     */
    override fun dispatchTouchEvent(event: MotionEvent):
            Boolean {
        val action = event.actionMasked

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker?.addMovement(event)
        // A copy of the event, added to the tracker again on ACTION_UP and recycled at the end of
        // every call.
        val vtev = MotionEvent.obtain(event)
        Log.i(TAG, "dispatchTouchEvent paintStartLeft:$paintStartLeft rawX:${event.rawX} rawY:${event.rawY} x:${event.x} y:${event.y}")
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                Log.i(TAG, "dispatchTouchEvent ACTION_DOWN")
                // A new touch takes over from setCurrentTime and stops any running fling, so the
                // two never move the offset at the same time.
                isScrollBySet = false
                viewFlinger.cancelFling()
                mLastTouchX = event.x
                mLastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                Log.i(TAG, "dispatchTouchEvent ACTION_MOVE")
                // Horizontal intent is tested first, against a fixed 5 px threshold, before the
                // vertical touch-slop test.
                if (Math.abs(mLastTouchX - event.x) > 5 && isReCompute) {
                    Log.i(TAG, "dispatchTouchEvent 要求父控件不拦截手势事件")
                    //要求父控件不拦截手势事件
                    parent.requestDisallowInterceptTouchEvent(true)
                    isReCompute = false
                    return true
                }
                // A vertical move past the touch slop hands the gesture back to the parent.
                // isReCompute stays false until ACTION_UP or ACTION_CANCEL, so the decision is
                // made once per gesture.
                if (Math.abs(mLastTouchY - event.y) > mTouchSlop && isReCompute) {//让父级容器拦截
                    Log.i(TAG, "dispatchTouchEvent 让父级容器拦截," + (mLastTouchX - event.x) + " " + mTouchSlop)
                    parent.requestDisallowInterceptTouchEvent(false)
                    isReCompute = false
                    return false
                }

                Log.i(TAG, "dispatchTouchEvent isReCompute = false")
                // Dragging right raises paintStartLeft, bringing earlier times under the centre
                // line.
                paintStartLeft += event.x - mLastTouchX
                mLastTouchX = event.x
                mLastTouchY = event.y
                checkBoundsAndInvalidate()
            }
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
                mVelocityTracker?.addMovement(vtev)
                val velocityTracker = mVelocityTracker
                velocityTracker?.computeCurrentVelocity(1000)
                // computeCurrentVelocity(1000) yields pixels per second, the unit
                // OverScroller.fling takes.
                val xVelocity = velocityTracker?.xVelocity ?: 10f
                Log.i(TAG, "速度取值：xVelocity")
                // The flinger applies scroller deltas frame by frame until the scroller finishes
                // or the offset reaches an end; a finished scroll triggers the snap in
                // locationToNearlyAlarm.
                viewFlinger.fling(xVelocity)
                post(viewFlinger)
                velocityTracker?.recycle()
                velocityTracker?.clear()
                mVelocityTracker = null
            }
        }
        vtev.recycle()
        return true
    }

    /**
     * In edit mode only the flinger is built, since onDraw and onSizeChanged return early there.
     */
    init {
        if (!isInEditMode) {
            init(context, attrs)
            viewFlinger = ViewFlinger(context, DecelerateInterpolator(), this)
            val configuration = ViewConfiguration.get(context)
            mTouchSlop = configuration.scaledTouchSlop
            mMinFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
            mMaxFlingVelocity = configuration.scaledMaximumFlingVelocity.toFloat()
            textPaint.textSize = 25f
            textPaint.color = ContextCompat.getColor(context, R.color.title_2)
            linePaint.strokeWidth = 4f
            linePaint.color = ContextCompat.getColor(context,R.color.brand_color)
            valuePaint.style = Paint.Style.FILL_AND_STROKE
            valuePaint.color = ContextCompat.getColor(context,R.color.brand_color)
            valuePaint.strokeCap = Paint.Cap.ROUND //设置那个点的线帽
            //设置虚线格式
            dashPathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
            // 滑动结束后定位到最近的数据点
            viewFlinger.onScrollFinishListener = object : ViewFlinger.OnScrollFinishListener {
                override fun onScrollFinish() {
                    locationToNearlyAlarm()
                }
            }
        } else {
            viewFlinger =
                    ViewFlinger(context, DecelerateInterpolator(), this);
        }
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context)  : this(context, null) {}

    /**
     * Both time rows and the bottom tick lines default to shown; yMin defaults to 0, yMax to 80
     * and yStep to 10. The TypedArray is recycled once all attributes are read.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val attrsArr = context.obtainStyledAttributes(attrs,
                R.styleable.BabyHistoryDataView)
        showTopTime = attrsArr.getBoolean(R.styleable.BabyHistoryDataView_bh_showTopTime, true)
        showBottomTime = attrsArr.getBoolean(R.styleable.BabyHistoryDataView_bh_showBottomTime, true)
        showBottomTimeLine = attrsArr.getBoolean(R.styleable.BabyHistoryDataView_bh_showBottomTimeLine, true)
        iconRes = attrsArr.getResourceId(R.styleable.BabyHistoryDataView_bh_icon, R.mipmap.ic_dot)
        unit = attrsArr.getString(R.styleable.BabyHistoryDataView_bh_rt_unit) ?: "℃"
        normalValueColor = attrsArr.getColor(R.styleable.BabyHistoryDataView_bh_value_color, ContextCompat.getColor(context,R.color.brand_color))

        yMin = attrsArr.getFloat(R.styleable.BabyHistoryDataView_bh_y_min, 0f)
        yMax = attrsArr.getFloat(R.styleable.BabyHistoryDataView_bh_y_max, 80f)
        yStep = attrsArr.getFloat(R.styleable.BabyHistoryDataView_bh_y_step, 10f)
        bgColor = attrsArr.getColor(R.styleable.BabyHistoryDataView_bh_bg_color, ContextCompat.getColor(context,R.color.white))
        // When LanguageActivity.isFDAPre() returns true, the ic_history_breathing_gray icon is
        // swapped for ic_history_movement.
        if(LanguageActivity.isFDAPre() && iconRes == R.mipmap.ic_history_breathing_gray){
            iconRes = R.mipmap.ic_history_movement
        }
        isOnlyLocationToAlarm = attrsArr.getBoolean(R.styleable.BabyHistoryDataView_bh_only_location_to_alarm, false)
        attrsArr.recycle()
    }


    /**
     * Sets every size onDraw depends on, so it must run before the first draw. Example: a 1080 px
     * wide portrait view gives viewLengthRelate 1080 and timeSpace 135, i.e. eight hours per
     * width. It also gives a 75 px icon, a 21 px alarm icon, 21.6 px left padding and a 10.8 px
     * dot.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.i(TAG, "onSizeChanged，w:$w h:$h")
        if (isInEditMode) {
            return
        }
        //---获取控件尺寸
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        viewLengthRelate =
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏，是宽度为基准
                    viewWidth
                } else {
                    //横屏，以高度为基准
                    ScreenWith.getScreenHight(context).toFloat()
                }
        //时间轴上小时之间的间距
        timeSpace = viewLengthRelate / 8


        totalLength =
                (viewWidth +
                        24 * timeSpace).toInt()
        // A bitmap given to setIconBitmap is kept; otherwise iconRes is decoded here.
        if (iconBitmap == null) {
            iconBitmap = BitmapFactory.decodeResource(resources, iconRes)
        }

        iconBitmap = Bitmap.createScaledBitmap(iconBitmap!!, (viewLengthRelate * 0.07f).toInt(), (viewLengthRelate * 0.07f).toInt(), false)
        alarmBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_history_alarm)
        alarmBitmap = Bitmap.createScaledBitmap(alarmBitmap, (viewLengthRelate * 0.02f).toInt(), (viewLengthRelate * 0.02f).toInt(), false)

        //距离左侧的padding距离
        leftPadding = viewLengthRelate * 0.02f


        valuePaint.strokeWidth = viewLengthRelate * 0.01f
    }

    /**
     * Before the first size change viewLengthRelate is 0, so the bitmap is stored as given and
     * scaled later in onSizeChanged; after that it is scaled to 7% of viewLengthRelate at once.
     */
    fun setIconBitmap(iconBitmap: Bitmap) {
        this.iconBitmap = iconBitmap
        if (viewLengthRelate > 0) {
            this.iconBitmap = Bitmap.createScaledBitmap(iconBitmap, (viewLengthRelate * 0.07f).toInt(), (viewLengthRelate * 0.07f).toInt(), false)
            invalidate()
        }
    }

    /**
     * count = (yMax - yMin) / yStep, truncated, sets the number of grid bands; a non-empty
     * yAliasList needs count + 1 entries, bottom first. The thresholds are not changed here.
     */
    fun setYInfo(yMin: Float, yStep: Float, yMax: Float, yAliasList: List<String>?) {
        this.yMin = yMin
        this.yStep = yStep
        this.yMax = yMax
        this.yAliasList = yAliasList
        invalidate()
    }

    /**
     * @param unitType 0：摄氏度，其它：华氏度
     */
    fun setUnitType(unitType: Int) {
        unit = if (unitType == 0) {
            "℃"
        } else {
            "℉"
        }
        invalidate()
    }

    fun setData(dataArray: JSONArray) {
      invalidate()
    }

    /**
     * Sets the paints for hour labels and ticks. Text metrics are cached once they measure
     * non-zero, so later text-size changes do not alter them. Before onSizeChanged,
     * viewLengthRelate is 0 and the metrics measure 0, so they are measured again on the next
     * call.
     */
    private fun initPaintTimeValue() {
        linePaint.pathEffect = null
        textPaint.textSize = viewLengthRelate * 0.03f
        textPaint.color = ContextCompat.getColor(context, R.color.title_3)
        linePaint.strokeWidth = 2f
        linePaint.color = ContextCompat.getColor(context, R.color.title_3)
        if (timeTextWidth == 0f) {
            timeTextWidth = textPaint.measureText("00:00")
        }
        if (timeTextHeight == 0f) {
            timeTextHeight = -textPaint.fontMetrics.ascent
        }
    }

    /**
     * 保留一位小数
     */
    fun saveOnePointNumber(v: Float): String {
        // A fixed '.' separator gives the same labels in every locale, and the pattern always
        // shows one decimal: 7 gives "7.0" and 12.34 gives "12.3".
        val decimalFormat = DecimalFormat("#0.0")
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.' // 使用英文标点符号作为小数点
        decimalFormat.decimalFormatSymbols = symbols
        return decimalFormat.format(v.toDouble())
    }

    /**
     * Runs a fling one frame at a time. fling() starts an OverScroller at x 0, and each run()
     * passes the change in currX since the previous frame to the chart's fling. It reposts itself
     * on the next animation frame until the chart reaches an end. Reposts requested during run()
     * are deferred until run() returns, so only one callback is queued. postOnAnimation also
     * reports completion once the scroller has finished.
     */
    private class ViewFlinger(context: Context, interpolator: Interpolator, view: BabyHistoryDataView) : Runnable {
        private val mScroller: OverScroller

        private val view: BabyHistoryDataView

        var onScrollFinishListener: OnScrollFinishListener? = null

        //上一次执行的x轴值
        private var mLastFlingX = 0

        interface OnScrollFinishListener {
            fun onScrollFinish()
        }

        override fun run() {
            disableRunOnAnimationRequests()
            val scroller: OverScroller = mScroller
            // computeScrollOffset returns false once the scroller has finished, ending the chain
            // without a repost.
            if (scroller.computeScrollOffset()) {
                val x: Int = scroller.currX
                val dx = x - mLastFlingX
                Log.i(TAG, "dx: $dx")
                mLastFlingX = x
                // A clamped offset stops the fling early; in that case run() raises no finish
                // callback.
                if (!view.fling(dx)) {
                    postOnAnimation()
                }
            }
            enableRunOnAnimationRequests()
        }

        fun fling(velocityX: Float) {
            // Resetting the reference means the first delta is measured from 0, the scroller's
            // start; the limits are unbounded because the chart clamps the offset itself.
            mLastFlingX = 0
            mScroller.fling(0, 0, velocityX.toInt(), 0, Int.MIN_VALUE, Int.MAX_VALUE,
                    Int.MIN_VALUE, Int.MAX_VALUE);
            postOnAnimation()
        }

        /**
         * Drops any queued frame and stops the scroller where it is.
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
         * Deferral flags: while run() executes, repost requests only set
         * mReSchedulePostAnimationCallback, and enableRunOnAnimationRequests acts on it
         * afterwards.
         */
        private var mReSchedulePostAnimationCallback = false
        private var mEatRunOnAnimationRequest = false
        /**
         * Inside run() it only records that a repost is wanted; otherwise it replaces any queued
         * run with one on the next animation frame. Separately, if the scroller has already
         * finished, it notifies onScrollFinishListener, which in the chart snaps to the nearest
         * data.
         */
        fun postOnAnimation() {
            if (mEatRunOnAnimationRequest) {
                mReSchedulePostAnimationCallback = true
            } else {
                view.removeCallbacks(this)
                ViewCompat.postOnAnimation(view, this)
            }
            if (mScroller.isFinished) {
                Log.i(TAG, "scroll finish")
                if (onScrollFinishListener != null) {
                    onScrollFinishListener!!.onScrollFinish()
                }
            }
        }

        init {
            mScroller = OverScroller(context, interpolator)

            this.view = view
        }
    }
}
