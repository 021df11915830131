/*
 * Clips a LinearLayout's children to a rounded rectangle by applying canvas.clipPath in
 * dispatchDraw, with no offscreen layer. Because the background is drawn before dispatchDraw runs,
 * it stays square and only the children are clipped. The radius comes from XML or from the
 * cornerRadius setter, which invalidates.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.nordarel.baby.R

/**
 * @Des: 使用canvas ad Path 做的圆角
 */
class RoundLinearLayoutByPath : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        if (attrs != null) {
            val typeArray =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.RoundLinearLayoutByPath,
                    defStyle,
                    0
                )
            cornerRadius =
                typeArray.getDimension(R.styleable.RoundLinearLayoutByPath_corner_radius, 0f)
            typeArray.recycle()
        }

    }

    private val clipPath: Path = Path()
    var cornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }


    override fun dispatchDraw(canvas: Canvas?) {
        // A zero radius draws the children unclipped.
        if (cornerRadius == 0f) {
            super.dispatchDraw(canvas)
        } else {
            // The rectangle uses the current width and height on each pass; a null canvas goes to
            // the plain super call instead.
            canvas?.run {
                clipPath.reset()
                clipPath.addRoundRect(
                    RectF(
                        0f, 0f, this@RoundLinearLayoutByPath.width.toFloat(),
                        this@RoundLinearLayoutByPath.height.toFloat()
                    ), cornerRadius, cornerRadius, Path.Direction.CW
                )

                canvas.clipPath(clipPath)

                super.dispatchDraw(canvas)

            } ?: super.dispatchDraw(canvas)
        }


    }


}
