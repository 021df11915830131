/*
 * When gravity is exactly CENTER, moves the compound drawables' bounds toward the middle on every
 * draw so that they sit beside the centred text instead of at the view edges. The offsets come
 * from the text's glyph bounds, the drawables' intrinsic sizes and the padding. With any other
 * gravity the view draws as a plain text view.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

/**
 * Description: 左右设置对称距离的偏移，偏移距离根据左右两边同时偏移，保证居中
 */
class CenterDrawableTextView : AppCompatTextView {

    /**
     * Created on first use and reused by every onDraw to hold the text's glyph bounds.
     */
    private val rect: Rect by lazy {
        Rect()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        // Exact equality, so CENTER combined with any other gravity flag takes the default path
        // below.
        if (gravity != Gravity.CENTER) {
            super.onDraw(canvas)
            return
        }

        // Measures the tight glyph box of the current text, not the font's full line height.
        paint.getTextBounds(text.toString(), 0, text.toString().length, rect)

        val textWidth = rect.width()
        val textHeight = rect.height()

        // compoundDrawables is ordered left, top, right, bottom, and any slot may be null.
        val drawableLeft = compoundDrawables[0]
        val drawableTop = compoundDrawables[1]
        val drawableRight = compoundDrawables[2]
        val drawableBottom = compoundDrawables[3]

        // 计算居中时的 X 轴偏移
        val deltaX =
            (width - (drawableLeft?.intrinsicWidth ?: 0) - (drawableRight?.intrinsicWidth
                ?: 0) - paddingLeft - paddingRight - textWidth) / 2 - compoundDrawablePadding * 2

        // 计算居中时的 Y 轴偏移
        val deltaY =
            (height - (drawableTop?.intrinsicHeight
                ?: 0) - (drawableBottom?.intrinsicHeight ?: 0) - paddingTop - paddingBottom - textHeight) / 2 - compoundDrawablePadding * 2

        // Left is pushed right by deltaX and right is pulled left by the same amount, keeping the
        // pair symmetric. Example: width 200, 24px left drawable, no padding, 80px text, drawable
        // padding 4 gives (200-24-80)/2 - 8 = 40.
        drawableLeft?.setBounds(
            deltaX,
            0,
            deltaX + drawableLeft.intrinsicWidth,
            drawableLeft.intrinsicHeight
        )
        drawableRight?.setBounds(
            -deltaX,
            0,
            -deltaX + drawableRight.intrinsicWidth,
            drawableRight.intrinsicHeight
        )

        // Top and bottom move vertically by deltaY in the same mirrored way.
        drawableTop?.setBounds(
            0,
            deltaY,
            drawableTop.intrinsicWidth,
            deltaY + drawableTop.intrinsicHeight
        )
        drawableBottom?.setBounds(
            0,
            -deltaY,
            drawableBottom.intrinsicWidth,
            -deltaY + drawableBottom.intrinsicHeight
        )

        // The bounds are set before this call, so the text view draws the drawables at the shifted
        // positions.
        super.onDraw(canvas)
    }

}
