/*
 * Draws text with a 1 px fill-and-stroke paint for a heavier look. When
 * mbtv_same_height_in_different_lan is true, the view takes a fixed height measured from a CJK
 * sample and draws the text itself, centred vertically on that height.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.nordarel.baby.R

class MediumBoldTextView : AppCompatTextView {
    private val bounds = Rect()

    private var textColor: Int = ContextCompat.getColor(context, R.color.title_2)

    /**
     * Read once in the constructor. When false, measuring is AppCompatTextView's and drawing
     * differs only by the stroke.
     */
    private var sameHeightInDifferentLan = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        attrs?.let {
            val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MediumBoldTextView, defStyleAttr, 0)
            sameHeightInDifferentLan = obtainStyledAttributes.getBoolean(R.styleable.MediumBoldTextView_mbtv_same_height_in_different_lan, false)
            obtainStyledAttributes.recycle()
        }
    }

    override fun setTextColor(textColor: Int) {
        super.setTextColor(textColor)
        // Cached copy of the last colour passed to this setter.
        this.textColor = textColor
    }

    override fun onDraw(canvas: Canvas?) {
        // These settings stay on the shared paint, so they also apply inside super.onDraw.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 1f
        if (sameHeightInDifferentLan) {
            paint.color = currentTextColor
            // Centres the glyphs: with height 50, ascent -28 and descent 7 the baseline is 25 +
            // 10.5 = 35.5. The text is drawn as one line from x = 0.
            val baseLineY = height / 2f - (paint.descent() + paint.ascent()) / 2
            canvas?.drawText(text.toString(), 0f, baseLineY, paint)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (sameHeightInDifferentLan) {
            // A fixed sample gives every string the same height; for example, bounds of 30 px make
            // the view 50 px tall.
            val text = "中文"
            paint.getTextBounds(text, 0, text.length, bounds)
            setMeasuredDimension(measuredWidth, bounds.height() + 20)
        }
    }
}
