/*
 * Rounds a ConstraintLayout by clipping the canvas to a rounded rectangle before its children
 * draw, without an offscreen layer. The clip is applied in dispatchDraw, which runs after the
 * view's own background is painted, so only the children are cut to the corners. The radius comes
 * from an XML attribute or from the cornerRadius setter, which redraws.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordarel.baby.R

/**
 * @Des: 使用canvas ad Path 做的圆角
 */
class RoundConstraintLayoutByPath : ConstraintLayout {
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
                    R.styleable.RoundConstraintLayoutByPath,
                    defStyle,
                    0
                )
            cornerRadius =
                typeArray.getDimension(R.styleable.RoundConstraintLayoutByPath_rcl_corner_radius, 0f)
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
        // A zero radius skips path building and clipping entirely.
        if (cornerRadius == 0f) {
            super.dispatchDraw(canvas)
        } else {
            // The path is rebuilt on every pass from the current size; a null canvas falls through
            // to the plain super call.
            canvas?.run {
                clipPath.reset()
                clipPath.addRoundRect(
                    RectF(
                        0f, 0f, this@RoundConstraintLayoutByPath.width.toFloat(),
                        this@RoundConstraintLayoutByPath.height.toFloat()
                    ), cornerRadius, cornerRadius, Path.Direction.CW
                )

                canvas.clipPath(clipPath)

                super.dispatchDraw(canvas)

            } ?: super.dispatchDraw(canvas)
        }


    }


}
