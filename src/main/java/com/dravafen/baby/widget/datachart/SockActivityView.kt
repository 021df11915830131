/*
 * Draws a half ring made of three 60-degree arcs across the top of a circle centred at the bottom
 * middle of the view. The arc that matches the current status gets the brand colour and the others
 * a muted colour, so UNKNOWN leaves all three muted. onSizeChanged sizes the stroke from the
 * height stored in onMeasure, so it relies on measuring having run first. setActivityStatus swaps
 * the state and redraws.
 */
package com.dravafen.baby.widget.datachart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.nordarel.baby.R

class SockActivityView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    View(context, attributeSet, defStyleAttr) {

    /**
     * Hold the sizes from the last onMeasure as floats and stay 0 until measuring runs.
     */
    private var measuredWidth = 0f
    private var measuredHeight = 0f
    private var paint = Paint(

        Paint.ANTI_ALIAS_FLAG
                or Paint.DITHER_FLAG
    )
    private var activityStatus: SockActivityStatus = SockActivityStatus.UNKNOWN

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
    }


    /**
     * The stroke is one twentieth of the height, so a view 200 px tall gets a 10 px stroke.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.strokeWidth = measuredHeight / 20f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Angle taken up by half a rounded cap at the arc radius, for example asin(5 / 195) or
        // about 1.47 degrees for height 200. Each arc is trimmed by this angle plus 1 degree at
        // both ends, so neighbouring caps leave a gap.
        val startAngle =
            Math.toDegrees(kotlin.math.asin((paint.strokeWidth / 2) / (measuredHeight - paint.strokeWidth / 2)).toDouble()).toFloat()
        canvas.save()
        // The origin moves to the bottom middle, so the arcs lie on the upper half of a circle
        // whose radius is the height.
        canvas.translate(measuredWidth / 2, measuredHeight)
        val sweepAngle = 60f

        paint.color = if (activityStatus == SockActivityStatus.ACTIVE) {
            ContextCompat.getColor(context, R.color.brand_color)
        } else {
            ContextCompat.getColor(context, R.color.title_4)
        }
        // Bounds inset by half the stroke keep the stroke inside the view. -180 is the left end,
        // so with the sample numbers this first arc starts near -177.5 and sweeps about 55
        // degrees.
        canvas.drawArc(
            (-measuredHeight) + (paint.strokeWidth / 2),
            (-measuredHeight) + (paint.strokeWidth / 2),
            measuredHeight - paint.strokeWidth / 2,
            measuredHeight - paint.strokeWidth / 2,
            -180f + (startAngle) + 1f,
            sweepAngle - 2 * (startAngle) - 2f,
            false,
            paint
        )

        paint.color = if (activityStatus == SockActivityStatus.WIGGLING) {
            ContextCompat.getColor(context, R.color.brand_color)
        } else {
            ContextCompat.getColor(context, R.color.title_4)
        }
        // The middle arc is shifted 60 degrees, so it sits over the top of the ring.
        canvas.drawArc(
            (-measuredHeight) + (paint.strokeWidth / 2),
            (-measuredHeight) + (paint.strokeWidth / 2),
            measuredHeight - paint.strokeWidth / 2,
            measuredHeight - paint.strokeWidth / 2,
            -180f + 60f + (startAngle) + 1f,
            sweepAngle - 2 * (startAngle) - 2f,
            false,
            paint
        )

        paint.color = if (activityStatus == SockActivityStatus.PEACEFUL) {
            ContextCompat.getColor(context, R.color.brand_color)
        } else {
            ContextCompat.getColor(context, R.color.title_4)
        }
        // The right arc starts 120 degrees past the left end and finishes the 180-degree span.
        canvas.drawArc(
            (-measuredHeight) + (paint.strokeWidth / 2),
            (-measuredHeight) + (paint.strokeWidth / 2),
            measuredHeight - paint.strokeWidth / 2,
            measuredHeight - paint.strokeWidth / 2,
            -180f + 60f * 2f + (startAngle) + 1f,
            sweepAngle - 2 * (startAngle) - 2f,
            false,
            paint
        )

        canvas.restore()

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
            .toFloat()
        // Without an exact width the view takes twice its height, the full diameter of the half
        // ring.
        measuredWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(widthMeasureSpec).toFloat()
        } else {
            measuredHeight * 2
        }
    }

    /**
     * Calls invalidate so that onDraw recolours the arcs for the new status.
     */
    fun setActivityStatus(activityStatus: SockActivityStatus) {
        this.activityStatus = activityStatus
        invalidate()
    }

    enum class SockActivityStatus {
        ACTIVE, WIGGLING, PEACEFUL, UNKNOWN
    }
}
