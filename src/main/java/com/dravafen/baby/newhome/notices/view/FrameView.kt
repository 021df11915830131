/*
 * Draws recorded time pieces as horizontal bars and sizes itself to fit them. Its scale is tied to
 * height: three heights of pixels per hour. Pieces are placed relative to the start of the last
 * list entry, and the total width runs from there to the first entry's end. The scale and width
 * are computed only on a measure pass where viewWidth is 0. setTimePieceData resets that flag and
 * requests layout, so new data is measured before it is drawn.
 */
package com.dravafen.baby.newhome.notices.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.dravafen.baby.R
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import java.text.SimpleDateFormat
import java.util.Date

class FrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Pixel width reported to the parent; stays 0 while there are no pieces.
     */
    private var widthTotalLength = 0
    private var viewHeight = 0f
    /**
     * A value of 0 marks the scale and width as needing to be computed on the next measure pass.
     */
    var viewWidth = 0f
    private var paintStartLeft = 0f
    private var timeHourSpace = 0f
    /**
     * Pixels per second of recorded time.
     */
    private var timeSecondSpace = 0f
    private val valuePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var timePieceBeanList = ArrayList<TimePieceBean>()
    private val timeFormat = SimpleDateFormat("HH:mm:ss")
    private val formatDate = Date()

    init {
        init(context, attrs)
        ViewConfiguration.get(context)
        // BUTT caps end each bar exactly at its start and end times, with no rounded overhang.
        valuePaint.strokeCap = Paint.Cap.BUTT
        valuePaint.style = Paint.Style.FILL
        valuePaint.color = ContextCompat.getColor(context, R.color.brand_color_50)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

    }

    fun setTimePieceData(timePieceList: List<TimePieceBean>) {
        timePieceBeanList.clear()
        timePieceBeanList.addAll(timePieceList)

        // Clearing both values makes the next onMeasure rebuild the scale and width for the new
        // list.
        viewWidth = 0f
        widthTotalLength = 0
        this.requestLayout()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // With the last piece starting at 1000, a piece from 1600 to 1900 and a scale of 0.05, the
        // bar runs from 30 to 45 px.
        for (pieceBean in timePieceBeanList) {
            // 以最后一段的开始时间为起点
            val startLength =
                ((pieceBean.startTime - timePieceBeanList.last().startTime) * timeSecondSpace)
            val endLength =
                ((pieceBean.endTime - pieceBean.startTime) * timeSecondSpace + startLength)
            canvas.drawLine(
                startLength,
                viewHeight / 2,
                endLength,
                viewHeight / 2,
                valuePaint
            )
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Later measure passes reuse the cached values even if the height changes.
        if (viewWidth == 0f) {
            //初始值
            viewWidth = this.measuredWidth.toFloat()
            viewHeight = this.measuredHeight.toFloat()
            timeHourSpace = this.measuredHeight.toFloat() * 3
            // With a height of 40 px this is 40*3/3600, about 0.033 px per second, so one hour
            // spans 120 px.
            timeSecondSpace = this.measuredHeight.toFloat() * 3 / 3600

            // With no pieces the width stays 0.
            if (timePieceBeanList.size > 0) {
                // If the first piece ends 7200 s after the last piece starts, a 40 px height gives
                // a width of 240 px.
                widthTotalLength =
                    (timeSecondSpace * (timePieceBeanList.first().endTime - timePieceBeanList.last().startTime)).toInt()
            }

            // The stroke is as thick as the view is tall, so a line drawn at half height fills the
            // whole height.
            valuePaint.strokeWidth = viewHeight
            Log.i("rulerdev", "onMeasure:${widthTotalLength}")

        }
        // Ignores the width spec and reports the computed width with the measured height.
        this.setMeasuredDimension(widthTotalLength, this.measuredHeight)
    }

    fun resetWidth() {
        this.requestLayout()
    }
}
