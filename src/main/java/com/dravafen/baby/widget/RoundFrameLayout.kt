/*
 * Gives a FrameLayout rounded corners with one radius for all four corners. It renders the view
 * into an offscreen layer and erases the area outside a rounded rectangle with a DST_OUT paint.
 * The radius comes from an XML attribute or from the cornerRadius setter, which invalidates so the
 * next draw() uses it.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.nordarel.baby.R

/**
 * @Des:使用离屏缓冲区圆角的FrameLayout
 */
class RoundFrameLayout : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        // Without a background the parent may bypass draw() and call dispatchDraw() directly, so a
        // transparent one keeps the override in the drawing path.
        if (background == null) {
            setBackgroundColor(Color.parseColor("#00000000"))
        }
        if (attrs != null) {
            val typeArray =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.RoundFrameLayout,
                    defStyle,
                    0
                )
            cornerRadius =
                typeArray.getDimension(R.styleable.RoundFrameLayout_corner_radius, 0f)

            typeArray.recycle()
        }

    }

    companion object {
        private const val TAG = "RoundFrameLayout"
    }

    private val clipPath: Path = Path()
    private val mTempPath: Path = Path()
    var cornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }




    override fun draw(canvas: Canvas?) {
        //离屏缓冲
        val rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        canvas?.let {

            canvas.saveLayer(rect, null) // android 5.0以上使用，必须放在super.draw之前
            super.draw(canvas)
            clipPath.reset()
            // With cornerRadius 0 this is the full rectangle, so the difference below is empty and
            // the layer is restored unchanged.
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW)

            mTempPath.reset()
            mTempPath.addRect(rect, Path.Direction.CCW)
            // Leaves only the four corner slivers between the bounds and the rounded shape.
            mTempPath.op(clipPath, Path.Op.DIFFERENCE)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.FILL
            paint.color = 0xffff0000.toInt()
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) // 关键代码，使用图层的DST_OUT原理
            canvas.drawPath(mTempPath, paint) // 关键代码，挖出4个圆角的区域
            // Merges the layer back, now with its corners cleared.
            canvas.restore()


        }

    }



}
