/*
 * Draws recorded time pieces as bars across the middle of the view and sizes the view's width to
 * the time span they cover. setTimePieceData copies the list and zeroes viewWidth, so the next
 * onMeasure rebuilds the scale from the measured height: one hour spans three heights. onMeasure
 * and onDraw both treat the last piece as the earliest start and the first piece as the latest
 * end. The pieces are therefore expected in newest-first order.
 */
package com.dravafen.baby.camera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.dravafen.baby.camera.R
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import java.text.SimpleDateFormat
import java.util.Date

class FrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int =0
) : View(context, attrs, defStyleAttr) {

    private val valuePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var viewWidth: Float = 0.toFloat()
    private var viewHeight: Float = 0.toFloat()

    private var widthTotalLength = 0

    private var timePieceBeanList = ArrayList<TimePieceBean>()
    private var paintStartLeft: Float = 0.toFloat()
    private val timeFormat = SimpleDateFormat("HH:mm:ss")
    private val formatDate :Date = Date()

    private var timeHourSpace = 0f
    private var timeSecondSpace = 0f

    init {
        init(context, attrs)
        ViewConfiguration.get(context)
        valuePaint.strokeCap = Paint.Cap.BUTT
        valuePaint.style = Paint.Style.FILL
        valuePaint.color = ContextCompat.getColor(context,R.color.brand_color_50)
    }

    fun setTimePieceData(timePieceList: List<TimePieceBean>) {
        timePieceBeanList.clear()
        timePieceBeanList.addAll(timePieceList)
        viewWidth = 0f
        widthTotalLength = 0
        requestLayout()
    }

    private fun init(context: Context, attrs: AttributeSet?) {}

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        for (it in timePieceBeanList){
            // Each x offset is measured from the last piece's start. For example, with a height of
            // 40, timeSecondSpace is 120/3600 = 1/30 px per second, so a piece starting 300 s
            // later begins at x = 10.
            val start = (it.startTime - timePieceBeanList.last().startTime) * timeSecondSpace
            val end = start + (it.endTime - it.startTime) * timeSecondSpace
            canvas.drawLine(start,viewHeight/2,end,viewHeight/2,valuePaint)
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The scale is computed only while viewWidth is zero. resetWidth does not zero it, so a
        // layout it requests reuses the stored width.
        if (viewWidth == 0f) {
            viewWidth = measuredWidth.toFloat()
            viewHeight = measuredHeight.toFloat()
            // one hour spans three times the view height
            timeHourSpace = viewHeight * 3
            timeSecondSpace = timeHourSpace / 3600f
            // With no pieces the width stays 0.
            if (timePieceBeanList.size>0)
                // The width is the span from the last piece's start to the first piece's end,
                // converted to pixels and truncated toInt.
                widthTotalLength = (timeSecondSpace * (timePieceBeanList.first().endTime - timePieceBeanList.last().startTime)).toInt()
            // The stroke is as thick as the view is tall and drawn at viewHeight/2, so with BUTT
            // caps each bar fills the full height and ends exactly at its start and end times.
            valuePaint.strokeWidth = viewHeight
            Log.i("devlog", "onMeasure:$widthTotalLength")
        }
        // Sets the width to the computed length rather than the width the parent offered.
        setMeasuredDimension(widthTotalLength,measuredHeight)
    }

    fun resetWidth() {
        requestLayout()
    }
}
